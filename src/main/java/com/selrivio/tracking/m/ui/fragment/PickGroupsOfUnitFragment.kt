/*
 * Shows a searchable, pull-to-refresh paged list of GroupOfUnitShort items and reports the one the
 * user taps to a host. The host is the parent fragment if there is one, otherwise the activity; it
 * is captured in onAttach and replaced by a no-op STUB in onDetach. The view model is created in
 * onCreate and bound to the layout in onCreateView. onViewCreated then wires the refresh gesture,
 * the adapter and the observers of errors and progress. Each change typed into the menu's search
 * field is passed to the view model as a filter.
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
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort
import com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentPickGroupsOfUnitsBinding
import com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter

class PickGroupsOfUnitFragment : BaseFragment<PickGroupsOfUnitViewModel>() {

    /**
     * Starts as the no-op STUB, so clicks made before attach or after detach are dropped instead
     * of reaching a missing or stale host.
     */
    private var parentListener: PickGroupOfUnitHost =
        PickGroupOfUnitHost.STUB

    interface PickGroupOfUnitHost {
        fun onItemPicked(item: GroupOfUnitShort)

        companion object {
            val STUB = object : PickGroupOfUnitHost {
                override fun onItemPicked(item: GroupOfUnitShort) {}
            }
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment takes priority over the activity. A host that does not implement
            // the interface makes the cast fail, and attach then throws.
            parentListener = if (parentFragment != null) {
                parentFragment as PickGroupOfUnitHost
            } else {
                activity as PickGroupOfUnitHost
            }
        } catch (ex: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference, so the fragment no longer holds or calls it once detached.
        parentListener = PickGroupOfUnitHost.STUB
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so model is already set when the base class's onCreate
        // runs. The provider returns the same instance across configuration changes.
        model = ViewModelProviders.of(this).get(PickGroupsOfUnitViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPickGroupsOfUnitsBinding>(
            inflater, R.layout.fragment_pick_groups_of_units, container, false
        )
        // Makes LiveData bound in the layout follow this fragment's lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {

        // A pull asks the view model to reload. The spinner itself is driven by the progress
        // observer below.
        view!!.findViewById<SwipeRefreshLayout>(R.id.list_refresh).setOnRefreshListener {
            model?.refreshGroupsOfUnit()
        }

        val adapter = GroupsOfUnitPagedAdapter(GroupOfUnitShort.DIFF_CALLBACK, object :
            GroupsOfUnitPagedAdapter.ItemClickCallback {
            override fun onItemClick(item: GroupOfUnitShort) {
                // Hands the tapped item to whichever host is attached at click time.
                parentListener.onItemPicked(item)
            }
        })

        view!!.findViewById<RecyclerView>(R.id.list_view).adapter = adapter

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.list_view).addItemDecoration(itemDecoration)

        // Observers use viewLifecycleOwner, so they are removed with the view and are not
        // duplicated when the view is recreated.
        model?.requestError?.observe(viewLifecycleOwner, Observer { throwable ->
            showError(throwable)
        })
        // A null progress value counts as loading, so null shows the spinner, the same as true.
        model?.progress?.observe(viewLifecycleOwner, Observer { aBoolean ->
            view!!.findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = aBoolean ?: true
        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting collapses the search field. Returning false leaves the SearchView's
                // default submit handling in place.
                item.collapseActionView()
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Each keystroke becomes the new filter, including the empty string when the field
                // is cleared. Returning true marks the change as handled.
                model?.setSearchFilter(s)
                return true
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }
}
