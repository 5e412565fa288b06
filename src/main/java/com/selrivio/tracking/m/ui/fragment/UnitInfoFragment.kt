/*
 * Shows details for one tracked unit, with its view model built from the unit that the host
 * fragment or activity supplies. The host is resolved in onAttach and reset to a stub in onDetach,
 * so unitToWatch reads null outside attachment. After the view is created, observers rebuild the
 * sensor rows whenever the item LiveData changes, and they show error and command-result messages.
 * Updates run only between onStart and onStop. Picking a command template goes through
 * startActivityForResult with REQUEST_COMMAND, and the returned text is written into
 * model.commandTemplate.
 */
package com.selrivio.tracking.m.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.UnitInfoViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentUnitInfoBinding
import com.selrivio.tracking.m.ui.activity.DriverQualityActivity
import com.selrivio.tracking.m.ui.activity.MapActivity
import com.selrivio.tracking.m.ui.activity.PickCommandTemplateActivity
import com.selrivio.tracking.m.ui.activity.ReportsActivity
import com.selrivio.tracking.m.ui.activity.TracksActivity

class UnitInfoFragment : BaseFragment<UnitInfoViewModel>() {
    interface UnitInfoHost {
        val unitToWatch: VM_UnitShort?

        companion object {
            // Placeholder host used while the fragment is not attached
            val STUB: UnitInfoHost = object : UnitInfoHost {
                override val unitToWatch: VM_UnitShort?
                    get() = null
            }
        }
    }

    /**
     * Starts as the stub, so any read before onAttach gets a null unit instead of failing.
     */
    private var parentListener = UnitInfoHost.STUB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment takes precedence over the activity. A container that does not
            // implement UnitInfoHost fails the attach with ClassCastException.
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
        // Resetting here drops the reference to the old host. Later calls to goToReport, goToTrack
        // or goToDriverQuality then pass a null unit.
        parentListener = UnitInfoHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory runs only when the provider holds no UnitInfoViewModel for this fragment, so
        // the unit is read once, at first creation. onCreate follows onAttach, so parentListener
        // is already the real host at that point.
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return UnitInfoViewModel(parentListener.unitToWatch) as T
            }
        }).get(UnitInfoViewModel::class.java)

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentUnitInfoBinding? =
            DataBindingUtil.inflate(inflater, R.layout.fragment_unit_info, container, false)
        // The lifecycle owner lets LiveData expressions in the layout refresh. Setting handler to
        // this exposes the View-taking go* methods to the layout.
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        binding?.handler = this

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopUpdate in onStop, so the model polls only while the fragment is started.
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }

    /**
     * Clears the container and rebuilds it from the parsed sensors, placing a divider only between
     * rows. For example, three sensors give sensor, divider, sensor, divider, sensor, which is
     * five children.
     */
    private fun setItemSensors(data: VM_UnitInfo) {
        // The view!! calls require a live view. That holds because this runs only from an observer
        // bound to viewLifecycleOwner.
        val inflater = LayoutInflater.from(view!!.findViewById<LinearLayout>(R.id.recyclerView).context)
        view!!.findViewById<LinearLayout>(R.id.recyclerView).removeAllViews()

        var list: List<VM_UnitInfo.Sensor> = ArrayList()
        try {
            list = data.parseSensors()
        } catch (e: Exception) {
            showMessage(R.string.error_incorrect_sensor_format)
        }

        if (list.isNotEmpty()) {
            list.forEachIndexed { index, item ->
                if (index > 0) {
                    val divider = inflater.inflate(R.layout.list_item_divider, view!!.findViewById(R.id.recyclerView), false)
                    view!!.findViewById<LinearLayout>(R.id.recyclerView).addView(divider)
                }

                val sensor = inflater.inflate(R.layout.list_item_sensor, view!!.findViewById(R.id.recyclerView), false)
                sensor.findViewById<TextView>(R.id.textView2).text = item.name
                sensor.findViewById<TextView>(R.id.textView1).text = item.value
                view!!.findViewById<LinearLayout>(R.id.recyclerView).addView(sensor)
            }
        } else {
            // With no sensors, one row shows "-" in the value field and hides the name field.
            val sensor = inflater.inflate(R.layout.list_item_sensor, view!!.findViewById(R.id.recyclerView), false)
            sensor.findViewById<TextView>(R.id.textView1).text = "-"
            sensor.findViewById<TextView>(R.id.textView2).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.recyclerView).addView(sensor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Re-registering them on each onViewCreated therefore does not stack
        // duplicates.
        model?.requestError?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        model?.item?.observe(viewLifecycleOwner, Observer {
            it?.run {
                setItemSensors(this)
            }
        })

        model?.actionCommandResult?.observe(viewLifecycleOwner, Observer {
            // Null results are skipped. true and false each pick their own message.
            it?.run {
                showMessage(if (it) R.string.unit_info_command_execute_success_msg else R.string.unit_info_command_execute_fail_msg)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_unit_info, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.show_on_map) {
            goToMap()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val REQUEST_COMMAND = 0

        /**
         * Copies five fields of the loaded unit info into a VM_UnitShort, which goToMap sends to
         * MapActivity.
         */
        fun map(source: VM_UnitInfo): VM_UnitShort {
            val vmus = VM_UnitShort()
            vmus.profileId = source.profileId
            vmus.originId = source.originId
            vmus.name = source.name
            vmus.lastMessageTime = source.msgTime
            vmus.speed = source.speed

            return vmus
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_COMMAND -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Only RESULT_OK is handled, so a cancelled pick leaves commandTemplate
                        // unchanged. An OK result without the extra sets it to null.
                        val command = data?.getStringExtra(Intent.EXTRA_RETURN_RESULT)
                        model?.commandTemplate?.value = command
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun getPickCommandTemplate() {
        // The picker opens only when the loaded item has a non-null, non-empty cmd, which is
        // passed under "data". Otherwise the user gets a no-template message.
        val cmds = model?.item?.value?.cmd
        if (cmds != null && cmds.isNotEmpty()) {
            startActivityForResult(
                Intent(context, PickCommandTemplateActivity::class.java)
                    .putExtra("data", cmds),
                REQUEST_COMMAND
            )
        } else {
            showMessage(R.string.unit_info_command_has_no_command_template)
        }
    }

    /**
     * Passes the host's unit, which is null if this runs after detach.
     */
    fun goToReport(v: View) {
        startActivity(
            Intent(context, ReportsActivity::class.java)
                .putExtra("unit", parentListener.unitToWatch)
        )
    }

    fun goToTrack(v: View) {
        startActivity(
            Intent(context, TracksActivity::class.java)
                .putExtra("unit", parentListener.unitToWatch)
        )
    }

    fun goToDriverQuality(v: View) {
        startActivity(
            Intent(context, DriverQualityActivity::class.java)
                .putExtra("unit", parentListener.unitToWatch)
        )
    }

    fun goToMap() {
        // Does nothing until the model has loaded an item.
        model?.item?.value?.let {
            startActivity(
                Intent(context, MapActivity::class.java)
                    .putExtra("data1", map(it))
            )
        }
    }
}
