/*
 * Shows a searchable, pull-to-refresh list of units from an ObjectsViewModel and reports a tapped
 * unit to the hosting parent fragment or activity through PickUnitHost. The host is resolved in
 * onAttach and replaced by a no-op stub in onDetach, so the click handler always has a target.
 * onCreate makes the fragment-scoped model and enables the options menu, and init wires up the
 * list and observers once the view exists. The search box feeds the model's filter, and onStart
 * and onStop start and stop the model's updates while the fragment is visible.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.ObjectsViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentObjectsListBinding
import com.selrivio.tracking.m.ui.adapter.ObjectsAdapter

class ObjectsListFragment : BaseFragment<ObjectsViewModel>() {

    interface PickUnitHost{
        fun onItemPicked(item: VM_UnitShort)
        companion object {
            // No-op host used before attach and after detach, so picks made then are dropped.
            val STUB = object : PickUnitHost{
                override fun onItemPicked(item: VM_UnitShort) {}
            }
        }
    }

    private var parentListener: PickUnitHost = PickUnitHost.STUB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A nested fragment reports to its parent fragment, otherwise to the activity; a
            // container lacking PickUnitHost fails at attach with an explicit message.
            parentListener =
                if (parentFragment != null){
                    parentFragment as PickUnitHost
                } else {
                    activity as PickUnitHost
                }
        } catch (e: ClassCastException){
            throw ClassCastException("Class container must implement PickUnitHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = PickUnitHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class finds model already assigned.
        this.model = (ViewModelProviders.of(this).get(ObjectsViewModel::class.java))
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the search action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return DataBindingUtil.inflate<FragmentObjectsListBinding>(inflater, R.layout.fragment_objects_list, container, false)?.apply {
            lifecycleOwner = this@ObjectsListFragment
            viewModel = model
        }?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        //init list
        this.requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)
            .setOnRefreshListener {
                this.model?.refreshObjectsList()
            }
        // The lambda reads parentListener at click time, so it reaches the current host or the
        // stub rather than whichever host was attached when the list was built.
        val pagedListAdapter = ObjectsAdapter(model?.dataSource, {
            parentListener.onItemPicked(it)
        })
        this.requireView().findViewById<RecyclerView>(R.id.list_view).apply {
            adapter = pagedListAdapter
        }
        //add separator
        val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        this.requireView().findViewById<RecyclerView>(R.id.list_view)
            .addItemDecoration(itemDecorator)
        //add listeners
        model?.requestError?.observe(viewLifecycleOwner,  Observer {error ->
            showError(error)
        })
        // A null progress value is treated as busy and keeps the spinner visible.
        model?.progress?.observe(viewLifecycleOwner, Observer { isProgress ->
            this.requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)
                .let {
                    it.isRefreshing = isProgress ?: true
                }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

        val item = menu.findItem(R.id.action_search)
        val searchView = item?.actionView



        (searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Every keystroke pushes the current text to the model's filter.
            override fun onQueryTextChange(newText: String): Boolean {
                model?.setSearchFilter(newText)
                return true
            }

            // Submitting only collapses the search view; returning false leaves any further
            // handling to SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                item?.collapseActionView()
                return false
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Updates run only between onStart and onStop, that is, while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }
}
