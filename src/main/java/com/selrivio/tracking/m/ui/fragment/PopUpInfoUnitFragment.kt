/*
 * Shows a short info card for one unit and can open the full details screen. Both buildFragment
 * overloads store the unit as a Parcelable under the "id" argument. onCreate reads that argument
 * to build a UnitInfoViewModel through a custom factory, and goToDetails reads it again to hand it
 * to UnitInfoActivity as "item". The binding receives both the model and this fragment as its
 * handler. Updates run between onStart and onStop, and init turns errors and command results into
 * messages.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.model.dao.GroupUnitDao
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.UnitInfoViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentUnitInfoShortBinding
import com.selrivio.tracking.m.ui.activity.UnitInfoActivity

class PopUpInfoUnitFragment : BaseFragment<UnitInfoViewModel>() {

    interface PopUpInfoHost {
        val unitToWatch: VM_UnitShort?
        companion object {
            // This stub always reports no unit to watch.
            val STUB = object : PopUpInfoHost {
                override val unitToWatch: VM_UnitShort? get() = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null when the fragment was created without its arguments; in that case the view model is
        // built with null.
        val vmus = arguments?.getParcelable<VM_UnitShort>("id")
        // The view model is built for the unit passed in the arguments
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // The factory ignores the requested class and always builds UnitInfoViewModel,
                // which matches the class passed to get. It runs only when this fragment has no
                // model yet, so a recreated fragment keeps the model and unit it already had.
                return UnitInfoViewModel(vmus) as T
            }
        }).get(UnitInfoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentUnitInfoShortBinding>(inflater, R.layout.fragment_unit_info_short, container, false)
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(model)
        binding?.setHandler(this)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }

    fun goToDetails(v: View) {
        // This reads the argument, not the model, so the activity gets the same unit the fragment
        // was built with, or a null extra if the argument is missing.
        val vmus = arguments?.getParcelable<VM_UnitShort>("id")
        val intent = Intent(context, UnitInfoActivity::class.java).putExtra("item", vmus)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        model?.requestError?.observe(viewLifecycleOwner, Observer { e -> showError(e) })
        // A null result shows nothing, true shows the success message and false shows the failure
        // message.
        model?.actionCommandResult?.observe(viewLifecycleOwner, Observer { b ->
            if (b != null) {
                if (b) {
                    showMessage(R.string.unit_info_command_execute_success_msg)
                } else {
                    showMessage(R.string.unit_info_command_execute_fail_msg)
                }
            }
        })

    }

    companion object {

        /**
         * Copies six fields into a new VM_UnitShort; every other field keeps its default value.
         */
        fun map(source: GroupUnitDao.UnitForMap): VM_UnitShort {
            val vmus = VM_UnitShort()
            vmus.profileId = source.profileId
            vmus.originId = source.originId
            vmus.name = source.name
            vmus.icon = source.icon
            vmus.speed = source.speed
            vmus.lastMessageTime = source.lastMessageTime
            return vmus
        }

        fun buildFragment(unit: VM_UnitShort): PopUpInfoUnitFragment {
            val fragment = PopUpInfoUnitFragment()
            val bundle = Bundle()
            // The key "id" must match the key read in onCreate and goToDetails.
            bundle.putParcelable("id", unit)
            fragment.setArguments(bundle)
            return fragment
        }

        fun buildFragment(unit: GroupUnitDao.UnitForMap): PopUpInfoUnitFragment {
            // Converts the map unit with map first and then stores it under the same "id" key as
            // the other overload.
            val vmus = map(unit)
            val fragment = PopUpInfoUnitFragment()
            val bundle = Bundle()
            bundle.putParcelable("id", vmus)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
