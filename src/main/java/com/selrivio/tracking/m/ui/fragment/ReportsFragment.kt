/*
 * Screen where the user chooses a report target (one unit or a group), a template and a time
 * range, then starts DownloadService to build the report. The ViewModel is created with the unit
 * supplied by the hosting container, and the layout binding calls back into this fragment for each
 * picker. Picker dialogs write seconds-based times into the model, and picker activities return
 * their choice through onActivityResult. executeReport passes through a storage-permission check
 * on older Android versions and then a notification check before loadreportService packs the
 * model's state into the service intent. While the fragment is started, fileLoadReceiver is
 * subscribed so that intents it receives are launched as activities.
 */
package com.selrivio.tracking.m.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.ReportViewModel
import com.selrivio.tracking.m.DownloadService
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentReportsBinding
import com.selrivio.tracking.m.ui.activity.PickGroupOfUnitActivity
import com.selrivio.tracking.m.ui.activity.PickReportTemplateActivity
import com.selrivio.tracking.m.ui.activity.PickUnitActivity
import com.google.android.material.snackbar.Snackbar

import java.io.Serializable
import java.util.Calendar

class ReportsFragment : BaseFragment<ReportViewModel>(), TimeIntervalPicker, TargetPicker {

    /**
     * Contract the containing parent fragment or activity must implement; its unit is read once,
     * when the ViewModel factory first runs.
     */
    interface UnitInfoHost {

        fun getUnitToWatch(): VM_UnitShort?

        companion object {
            // Null-returning placeholder, so parentListener is never null before attach or after
            // detach.
            val STUB : UnitInfoHost = object : UnitInfoHost {
                override fun getUnitToWatch(): VM_UnitShort? = null
            }
        }
    }

    /**
     * Set in onAttach and reset to STUB in onDetach.
     */
    private var parentListener : UnitInfoHost = UnitInfoHost.STUB

    /**
     * The received intent is started on the UI thread. Exceptions thrown while doing so are
     * ignored, including the IllegalStateException from requireActivity when the fragment is not
     * attached.
     */
    private val fileLoadReceiver = OpenDownloadFileBus.Callback { intent ->
        try {
            requireActivity().runOnUiThread {
                requireActivity().startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment takes precedence over the activity. A host that does not implement
            // UnitInfoHost fails here with a descriptive ClassCastException.
            parentListener = if (parentFragment != null) {
                parentFragment as UnitInfoHost
            } else {
                activity as UnitInfoHost
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the former host so it is not retained after detach.
        parentListener = UnitInfoHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onAttach runs before onCreate, so parentListener already points at the real host.
        // ViewModelProviders reuses a stored ReportViewModel across configuration changes and
        // calls the factory only when none exists. The unit is therefore taken from the host only
        // on first creation.
        model = ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ReportViewModel(parentListener.getUnitToWatch()) as T
                }
            })[ReportViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = DataBindingUtil.inflate<FragmentReportsBinding>(
            inflater,
            R.layout.fragment_reports,
            container, false
        )
        // Lets LiveData bound in the layout update the views.
        layout?.lifecycleOwner = this
        layout?.viewModel = model
        // The layout calls the picker methods and executeReport on this fragment; executeReport
        // takes a View to match a click-handler signature.
        layout?.handler = this
        return layout?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Bound to the view lifecycle, so a recreated view does not stack extra observers.
        model?.requestError?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
    }

    override fun onPause() {
        super.onPause()
        // The storage snackbar is dismissed on pause and re-evaluated on resume. Coming back from
        // the settings screen therefore re-checks the permission.
        stopCheckPermission()
    }

    override fun onResume() {
        super.onResume()
        startCheckPermission()
    }

    override fun onStart() {
        super.onStart()
        // Subscription lasts only from onStart to onStop.
        OpenDownloadFileBus.subscribe(fileLoadReceiver)
    }

    override fun onStop() {
        super.onStop()
        OpenDownloadFileBus.unsubscribe(fileLoadReceiver)
    }

    /**
     * Holds the snackbar currently shown, so that a new one can dismiss and replace it.
     */
    var sn: Snackbar? = null

    /**
     * False until the first request from this fragment instance; together with the rationale check
     * it chooses between asking again and opening settings.
     */
    private var storagePermissionAsked = false

    fun startCheckPermission() {
        // On API levels above 29 the storage permission is not checked at all.
        if (Build.VERSION.SDK_INT > 29) {
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            sn?.dismiss()
            sn = Snackbar.make(
                this.requireView(),
                R.string.report_error_storage_permission,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.report_try_request_storage_permission) {
                    // On the first tap, or when the system allows asking again, the permissions
                    // are requested. Otherwise the user is sent to this app's details page, where
                    // they can grant them by hand.
                    if (!storagePermissionAsked || ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        storagePermissionAsked = true
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ),
                            MY_PERMISSIONS_REQUEST_WRITE_EXT_STORAGE
                        )
                    } else {
                        val i = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(
                                Uri.fromParts(
                                    "package",
                                    requireContext().packageName, null
                                )
                            )
                        startActivity(i)
                    }
                }
            // Overrides the snackbar text colour through the Material snackbar's text view id.
            sn?.view?.findViewById<TextView>(R.id.snackbar_text)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightTextColor))

            sn?.show()
        }
    }

    fun stopCheckPermission() {
        sn?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_WRITE_EXT_STORAGE -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    loadreportService()
                } else {
                    startCheckPermission()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun startDateClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        // Values are epoch seconds. For example, 1_700_000_000 becomes 1_700_000_000_000 ms, and
        // null keeps the current time.
        currentValue?.let { calendar.timeInMillis = currentValue.times(1000) }

        // Calendar and DatePicker both use zero-based months, so the month passes through
        // unchanged. Only year, month and day change, so the time of day from currentValue is
        // kept. Dividing by 1000 truncates back to whole seconds.
        val datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(context, R.style.PickerDialogTheme),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?,
                    year: Int,
                    month: Int, dayOfMonth: Int
                ) {
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    model?.setTimeFrom(calendar.timeInMillis / 1000)
                }
            }, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    override fun finishDateClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = currentValue.times(1000) }

        // Same as startDateClicked, but the result is written with setTimeTo.
        val datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(context, R.style.PickerDialogTheme),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?,
                    year: Int,
                    month: Int, dayOfMonth: Int
                ) {
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    model?.setTimeTo(calendar.timeInMillis / 1000)
                }
            }, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    override fun startTimeClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = currentValue.times(1000) }

        // Only hour and minute are replaced; the date and the seconds of currentValue (or of now,
        // if it is null) are kept.
        val mTimePicker = TimePickerDialog(
            ContextThemeWrapper(context, R.style.PickerDialogTheme),
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    model?.setTimeFrom(calendar.timeInMillis / 1000)
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
        )//Yes 24 hour time
        mTimePicker.show()
    }

    override fun finishTimeClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = currentValue.times(1000) }

        // Uses requireContext, so unlike startTimeClicked it throws if the fragment is not
        // attached.
        val mTimePicker = TimePickerDialog(
            ContextThemeWrapper(requireContext(), R.style.PickerDialogTheme),
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    model?.setTimeTo(calendar.timeInMillis / 1000)
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
        )//Yes 24 hour time
        mTimePicker.show()
    }

    override fun getTargetUnit() {
        // The result arrives in onActivityResult under REQUEST_UNIT_CODE.
        startActivityForResult(
            Intent(context, PickUnitActivity::class.java),
            REQUEST_UNIT_CODE
        )
    }

    override fun getTargetGroup() {
        startActivityForResult(
            Intent(context, PickGroupOfUnitActivity::class.java),
            REQUEST_GROUP_CODE
        )
    }

    fun getReportTemplate(profileId: Long) {
        // The profile id is passed to the picker under the extra key "pId".
        startActivityForResult(
            Intent(context, PickReportTemplateActivity::class.java)
                .putExtra("pId", profileId),
            REQUEST_TEMPLATE_CODE
        )
    }

    /**
     * Each picker returns its choice in EXTRA_RETURN_RESULT. Results other than RESULT_OK are
     * ignored, and a missing intent passes null to the model. setTarget receives either a unit or
     * a group, matching the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_UNIT_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val unit = data?.getParcelableExtra<VM_UnitShort>(Intent.EXTRA_RETURN_RESULT)
                    model?.setTarget(unit)
                }
            }

            REQUEST_GROUP_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val groupOfUnit =
                        data?.getParcelableExtra<GroupOfUnitShort>(Intent.EXTRA_RETURN_RESULT)
                    model?.setTarget(groupOfUnit)
                }
            }

            REQUEST_TEMPLATE_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val template =
                        data?.getParcelableExtra<VM_ReportTemplate>(Intent.EXTRA_RETURN_RESULT)
                    model?.setTemplate(template)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun executeReport(v: View) {
        // Above API 29 the report starts directly. Otherwise, if the storage permission is
        // missing, the snackbar is shown rather than requesting the permission right away; the
        // user starts the request from its action.
        if (Build.VERSION.SDK_INT > 29) {
            loadreportService()
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            startCheckPermission()
        } else {
            loadreportService()
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * Activity Result API requires. A grant starts the report. On a denial, API 33+ shows the
     * rationale when the system still allows asking, and otherwise points to settings. Below 33
     * there is no runtime notification permission, so settings is the only route.
     */
    private val notificationsPermissionRequestCallback =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val shouldShowRationale =
                        shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                    if (shouldShowRationale) {
                        showNotificationsPermissionsRationale()
                    } else {
                        showSettingNotificationsDialog()
                    }
                } else {
                    showSettingNotificationsDialog()
                }
            } else {
                loadreportService()
            }
        }

    private fun isNotificationsPermissionsGranted(): Boolean {
        // From API 33 the runtime POST_NOTIFICATIONS grant decides; earlier versions use the
        // app-level notifications switch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }

    /**
     * Not cancelable, so the user must tap OK. On API 33+ that launches the permission request,
     * whose callback calls loadreportService again on a grant.
     */
    private fun showNotificationsPermissionsRationale() {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_rationale_report)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationsPermissionRequestCallback.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    openSystemSettingsForGrantPermissions()
                }
            }
            .setCancelable(false)
            .create()
        // getButton returns null until the dialog is shown, so the colour is applied in the show
        // listener.
        dialog.setOnShowListener {
            val color = ContextCompat.getColor(requireContext(), R.color.colorBlack)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }
        dialog.show()
    }

    /**
     * Used when asking again is not possible; the only way forward is the app's settings page.
     */
    private fun showSettingNotificationsDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_rationale_in_settings_message_report)
            .setPositiveButton(R.string.ok) { _, _ ->
                openSystemSettingsForGrantPermissions()
            }
            .setCancelable(false)
            .create()
        dialog.setOnShowListener {
            val color = ContextCompat.getColor(requireContext(), R.color.colorBlack)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }
        dialog.show()
    }

    private fun openSystemSettingsForGrantPermissions() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" scheme with this app's package name opens this app's details page.
        intent.data = Uri.parse("package:" + requireContext().packageName)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No settings screen to open; nothing else to do
        }
    }

    private fun loadreportService() {
        // The report is not started without notification permission. The rationale dialog leads
        // either to the permission request or to settings.
        if (!isNotificationsPermissionsGranted()) {
            showNotificationsPermissionsRationale()
            return
        }
        val profileId: Long
        val originId: String
        val isUnit: Boolean
        // Requires a model whose chosen target LiveData holds a value; otherwise the !! operators
        // throw NullPointerException. isTargetGroup selects which target's profileId and originId
        // are sent, and isUnit records which kind it was.
        if (model?.isTargetGroup!!) {
            isUnit = false
            profileId = model?.targetGroup?.value?.profileId!!
            originId = model?.targetGroup?.value?.originId!!
        } else {
            isUnit = true
            profileId = model?.targetUnit?.value?.profileId!!
            originId = model?.targetUnit?.value?.originId!!
        }

        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra(DownloadService.KEY_PROFILE_ID, profileId)
        intent.putExtra(DownloadService.KEY_ID, originId)
        intent.putExtra(DownloadService.KEY_NAME, model?.targetName?.value)
        intent.putExtra(DownloadService.KEY_IS_UNIT, isUnit)
        // Template id and resource come straight from the model and may be null if no template was
        // chosen.
        intent.putExtra(DownloadService.KEY_TEMPLATE_ID, model?.template?.originId)
        intent.putExtra(
            DownloadService.KEY_TEMPLATE_RES,
            model?.template?.resourceId
        )
        intent.putExtra(DownloadService.KEY_REPORT_TYPE, model?.reportTypeExtension)
        // The Serializable? cast selects the Serializable putExtra overload, so a null Long can be
        // stored.
        intent.putExtra(DownloadService.KEY_FROM, model?.timeFrom as Serializable?)
        // Adds 59 seconds to the end time. When timeTo falls on a whole minute, this extends the
        // end to that minute's last second; for example, 1_700_000_040 is sent as 1_700_000_099.
        intent.putExtra(DownloadService.KEY_TO, model?.timeTo?.plus(59) as Serializable?)
        // Started through the host activity; when the fragment has no activity, no service is
        // started.
        activity?.startService(intent)
    }

    companion object {

        /**
         * The three picker request codes are distinct, so onActivityResult can route each result.
         * The permission request uses a separate code, 100.
         */
        const val REQUEST_GROUP_CODE = 0
        const val REQUEST_UNIT_CODE = 1
        const val REQUEST_TEMPLATE_CODE = 2
        const val MY_PERMISSIONS_REQUEST_WRITE_EXT_STORAGE = 100
        const val KEY_PROFILE = "profile"

        /**
         * Stores the profile id in the arguments under KEY_PROFILE.
         */
        fun createInstance(profileId: Long) = ReportsFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_PROFILE, profileId)
            }
        }
    }
}
