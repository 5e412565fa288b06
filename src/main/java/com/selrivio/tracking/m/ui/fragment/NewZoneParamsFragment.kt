/*
 * Screen for zone parameters, bound to a MapAddZoneViewModel shared through the host activity, so
 * other screens in that activity see the same zone data. It opens a unit's details from the "id"
 * argument and picks a zone group in another activity, passing the chosen group's id and name to
 * the model.
 */
package com.selrivio.tracking.m.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.MapAddZoneViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentNewZoneParamsBinding
import com.selrivio.tracking.m.ui.activity.PickGroupOfZoneActivity
import com.selrivio.tracking.m.ui.activity.UnitInfoActivity

/**
 * Zone creation screen
 */
class NewZoneParamsFragment : BaseFragment<MapAddZoneViewModel>() {

    companion object {
        /**
         * Request code used for the group picker and matched in onActivityResult.
         */
        val SELECT_GROUP_KEY = 1

        /**
         * Its argument bundle is empty, so goToDetails sends a null item unless a caller adds
         * "id".
         */
        fun buildFragment(): NewZoneParamsFragment {
            val fragment = NewZoneParamsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    interface PopUpInfoHost {
        companion object {
            val STUB: PopUpInfoHost = object : PopUpInfoHost {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, not this fragment, so it needs an attached activity.
        model = ViewModelProviders.of(activity!!).get(MapAddZoneViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentNewZoneParamsBinding>(inflater, R.layout.fragment_new_zone_params, container, false)
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        binding?.handler = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        model?.requestError?.observe(viewLifecycleOwner) { e -> showError(e) }
    }

    /**
     * Go to units profile screen
     */
    fun goToDetails(v: View?) {
        // Null when there are no arguments or nothing under "id"; the intent is started anyway.
        val obj: VM_UnitShort? =
            arguments?.getParcelable("id")
        val intent = Intent(context, UnitInfoActivity::class.java).putExtra("item", obj)
        startActivity(intent)
    }

    /**
     * Select group button click action
     */
    fun selectGroup(v: View?) {
        val intent = Intent(context, PickGroupOfZoneActivity::class.java)
        // The result comes back through onActivityResult with this code.
        startActivityForResult(intent, SELECT_GROUP_KEY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_GROUP_KEY) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra or null data yields -1, which the check below rejects; 0 counts
                // as a valid id.
                val id = data?.getLongExtra("pId", -1) ?: -1L
                val name = data?.getStringExtra("pName")
                // The name may be null even when the id is accepted.
                if (id >= 0) {
                    model?.setProfile(id, name)
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

}
