/*
 * Shows a searchable, pull-to-refresh list of units from ObjectsViewModel and reports the unit the
 * user taps to a host. onAttach finds the host and onDetach puts back the no-op stub, so taps made
 * while detached go nowhere. The view model is created in onCreate and bound to the layout in
 * onCreateView. Once the view exists, init connects it to the list adapter, the refresh gesture
 * and the error and progress observers. Search text goes to setSearchFilter, and model updates are
 * started in onStart and stopped in onStop.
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
import com.selrivio.tracking.m.databinding.FragmentPickUnitBinding
import com.selrivio.tracking.m.ui.adapter.ObjectsAdapter

class PickUnitFragment : BaseFragment<ObjectsViewModel>() {

    /**
     * Starts as STUB, so a pick made before onAttach has found a host is dropped rather than
     * needing a null check.
     */
    private var parentListener: PickGroupOfUnitHost = PickGroupOfUnitHost.STUB

    /**
     * The only way a picked unit leaves this fragment is through this callback on the container.
     */
    interface PickGroupOfUnitHost {
        fun onItemPicked(item: VM_UnitShort)

        companion object {
            // No-op host used while the fragment is not attached
            val STUB: PickGroupOfUnitHost = object : PickGroupOfUnitHost {
                override fun onItemPicked(item: VM_UnitShort) {}
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the container does not implement PickGroupOfUnitHost, the cast fails and attaching
        // fails with a ClassCastException that carries the message below.
        try {
            // The host is the parent fragment if there is one, otherwise the activity
            parentListener = if (parentFragment != null) parentFragment as PickGroupOfUnitHost else activity as PickGroupOfUnitHost
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // The adapter's click lambda reads parentListener on each tap, so after this reset it no
        // longer reaches the old container.
        parentListener = PickGroupOfUnitHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model is scoped to this fragment and assigned before super.onCreate, so it is
        // already set while the base onCreate runs.
        model = ViewModelProviders.of(this).get(ObjectsViewModel::class.java)
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentPickUnitBinding>(inflater, R.layout.fragment_pick_unit, container, false)
        binding?.setLifecycleOwner(this)
        binding?.viewModel = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Pulling calls refreshObjectsList; the spinner is cleared by the progress observer in
        // init, not here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh).setOnRefreshListener { model?.refreshObjectsList() }
        val adapter = ObjectsAdapter(model?.dataSource) { vmus -> parentListener.onItemPicked(vmus) }
        requireView().findViewById<RecyclerView>(R.id.list_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list_view).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not register them twice.
        model?.requestError?.observe(viewLifecycleOwner, Observer { e -> showError(e) })
        // A null progress value counts as true and keeps the spinner showing.
        model?.progress?.observe(viewLifecycleOwner, Observer { b -> requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = b ?: true })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only collapses the search item; returning false leaves the default
                // submit handling to the SearchView.
                item.collapseActionView()
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // The filter follows each keystroke, and an empty string is passed through as
                // well.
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
}
