/*
 * Shows a searchable, pull-to-refresh list of short unit records from SelectUnitsViewModel and
 * lets the user pick one to focus. After data-binding inflation, init wires the RecyclerView
 * adapter, the swipe gesture and the LiveData observers to the same view model. The toolbar search
 * box feeds a filter, and a select-all item calls the model directly. Updates start in onStart and
 * stop in onStop, so they run only while the fragment is started.
 */
package com.selrivio.tracking.m.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.SelectUnitsViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentSelectMapUnitsBinding
import com.selrivio.tracking.m.ui.adapter.ObjectsAdapter2

class SelectMapUnitsFragment : BaseFragment<SelectUnitsViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the fragment-scoped view model is ready for every
        // later callback. The provider returns the same instance after a configuration change.
        model = ViewModelProviders.of(this).get(SelectUnitsViewModel::class.java)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<FragmentSelectMapUnitsBinding>(
            inflater,
            R.layout.fragment_select_map_units,
            container,
            false
        )
        // Binding to a lifecycle owner lets LiveData used in layout expressions refresh the views
        // on its own.
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)
        swipeRefresh.setOnRefreshListener { model?.refreshObjectsList() }

        // The row is focused first and selectionComplete runs second, so anything reacting to
        // completion already sees the chosen unit.
        val adapter = ObjectsAdapter2(model?.dataSource) { vmus: VM_UnitShort ->
            model?.setUnitToFocus(vmus)
            model?.selectionComplete()
        }
        requireView().findViewById<RecyclerView>(R.id.list_view).apply { this.adapter = adapter }
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Both non-null assertions throw if the fragment has no context or the divider drawable
        // cannot be loaded.
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.list_divider
            )!!
        )
        requireView().findViewById<RecyclerView>(R.id.list_view).addItemDecoration(itemDecoration)

        model?.requestError?.observe(viewLifecycleOwner, { e -> showError(e) })
        // A null progress value counts as loading, so the spinner stays visible until the model
        // posts false. The view lifecycle owner removes this observer together with the view.
        model?.progress?.observe(
            viewLifecycleOwner,
            { b -> requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = b ?: true })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_and_select, menu)
        val item = menu.findItem(R.id.action_search)
        (item?.actionView as SearchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves SearchView to run its default submit handling after the
            // action view collapses.
            override fun onQueryTextSubmit(query: String): Boolean {
                item.collapseActionView()
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Every text change, including clearing the box to an empty query, is sent on to
                // the model's filter.
                model?.setSearchFilter(s)
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStart() {
        super.onStart()
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes select-all here; any other item falls through to the base handling.
        if (item.itemId == R.id.action_select_all) {
            model?.selectAllAction()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
