/*
 * Lets the user pick a unit and a time interval, then opens a track view for them. On attach, the
 * parent fragment or the activity is taken as a UnitInfoHost, and its unit seeds the
 * TracksViewModel built in onCreate. Data binding exposes the model and this fragment as handler
 * to the layout. Date and time pickers write epoch seconds into the model's timeFrom and timeTo,
 * and three checkboxes mirror MainPrefs flags. createTrack reads the model's unit and bounds and
 * passes them to TrackViewActivity.
 */
package com.selrivio.tracking.m.ui.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.TracksViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentTracksBinding
import com.selrivio.tracking.m.ui.activity.PickUnitActivity
import com.selrivio.tracking.m.ui.activity.TrackViewActivity
import java.util.Calendar

class TracksFragment : BaseFragment<TracksViewModel>(), TimeIntervalPicker, TargetPicker {

    /**
     * Holds STUB before attach and after detach, so a call made then returns null instead of
     * reaching a host that is gone.
     */
    private var parentListener: UnitInfoHost = UnitInfoHost.STUB

    interface UnitInfoHost {

        companion object {
            val STUB: UnitInfoHost = object : UnitInfoHost {
                override fun getUnitToWatch(): VM_UnitShort? = null
            }
        }

        fun getUnitToWatch(): VM_UnitShort?
    }

    /**
     * A parent fragment takes precedence over the activity; if the chosen container does not
     * implement UnitInfoHost, the cast failure is rethrown with a clearer message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentListener = if (parentFragment != null)
                parentFragment as UnitInfoHost
            else
                activity as UnitInfoHost
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = UnitInfoHost.STUB
    }

    /**
     * onAttach has already run, so the factory sees the real host; the factory runs only when no
     * TracksViewModel is stored for this fragment, so a recreated fragment reuses the model and
     * its original unit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return TracksViewModel(parentListener.getUnitToWatch()) as T
            }
        }).get(TracksViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentTracksBinding? = DataBindingUtil.inflate(inflater, R.layout.fragment_tracks, container, false)
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        // Makes this fragment available as the handler in layout expressions.
        binding?.handler = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Errors from the model are shown only while the view's lifecycle is active.
        model?.requestError?.observe(viewLifecycleOwner, Observer<Throwable> { showError(it) })
        // The stored flag is applied before the listener is attached, so restoring the state does
        // not write it back; each later toggle saves the checkbox's current state.
        view!!.findViewById<CheckBox>(R.id.show_parking_button).isChecked = MainPrefs.trackParking
        view!!.findViewById<CheckBox>(R.id.show_parking_button).setOnCheckedChangeListener { buttonView, isChecked ->
            MainPrefs.trackParking = view!!.findViewById<CheckBox>(R.id.show_parking_button).isChecked
        }

        view!!.findViewById<CheckBox>(R.id.show_stops_button).isChecked = MainPrefs.trackStops
        view!!.findViewById<CheckBox>(R.id.show_stops_button).setOnCheckedChangeListener { buttonView, isChecked ->
            MainPrefs.trackStops = view!!.findViewById<CheckBox>(R.id.show_stops_button).isChecked
        }

        view!!.findViewById<CheckBox>(R.id.show_direction_button).isChecked = MainPrefs.trackDirection
        view!!.findViewById<CheckBox>(R.id.show_direction_button).setOnCheckedChangeListener { buttonView, isChecked ->
            MainPrefs.trackDirection = view!!.findViewById<CheckBox>(R.id.show_direction_button).isChecked
        }

    }

    /**
     * Timestamps are epoch seconds, so they are multiplied by 1000 for Calendar; a null value
     * starts the picker at the current moment. Only year, month and day change, so the hour and
     * minute of the old value survive: 10:15 on the 3rd, moved to the 7th, becomes 10:15 on the
     * 7th. Dividing by 1000 drops the milliseconds.
     */
    override fun startDateClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme),
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        model?.timeFrom = calendar.timeInMillis / 1000
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Same as startDateClicked, but the result is stored in timeTo.
     */
    override fun finishDateClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme),
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        model?.timeTo = calendar.timeInMillis / 1000
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Only hour and minute change, so the date of the old value (or today, if none) is kept. The
     * seconds field is not reset, and the dialog uses a 24-hour clock.
     */
    override fun startTimeClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = it * 1000 }
        TimePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme),
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        model?.timeFrom = calendar.timeInMillis / 1000
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    /**
     * Same as startTimeClicked, but the result is stored in timeTo.
     */
    override fun finishTimeClicked(currentValue: Long?) {
        val calendar = Calendar.getInstance()
        currentValue?.let { calendar.timeInMillis = it * 1000 }
        TimePickerDialog(ContextThemeWrapper(context!!, R.style.PickerDialogTheme),
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        model?.timeTo = calendar.timeInMillis / 1000
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    /**
     * The chosen unit comes back through onActivityResult, matched by REQUEST_UNIT_CODE.
     */
    override fun getTargetUnit() {
        startActivityForResult(Intent(context, PickUnitActivity::class.java), REQUEST_UNIT_CODE)
    }

    override fun getTargetGroup() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_UNIT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled pick leaves the target unchanged; if the result has no data,
                // setTarget receives null.
                model?.setTarget(data?.getParcelableExtra<VM_UnitShort>(Intent.EXTRA_RETURN_RESULT))
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The end bound is extended by 59 seconds, so a timeTo of 1000 is sent as 1059, covering the
     * rest of the chosen minute. A null timeTo sends no adjusted value.
     */
    fun createTrack(v: View) {
        startActivity(Intent(context, TrackViewActivity::class.java)
                .putExtra("unit", model?.targetUnit?.value)
                .putExtra("from", model?.timeFrom)
                .putExtra("to", model?.timeTo?.plus(59)))
    }

    companion object {
        /**
         * Separates unit-picker results from other results, which are passed to super.
         */
        const val REQUEST_UNIT_CODE: Int = 1
    }
}
