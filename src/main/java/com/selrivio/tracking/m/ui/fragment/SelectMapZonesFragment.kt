/*
 * Lists short zone records from SelectZonesViewModel with search, pull-to-refresh and a select-all
 * menu item, and opens the map for a chosen zone. After data-binding inflation, init attaches the
 * adapter, the swipe gesture and the LiveData observers to the model. Tapping a row calls
 * showOnMap, which turns on geofence display in MainPrefs and starts MapActivity with that zone.
 * createNew opens MapAddZoneActivity instead. No updates are started or stopped in onStart or
 * onStop here.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort
import com.selrivio.engine.view_model.view_model.SelectZonesViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentSelectMapZonesBinding
import com.selrivio.tracking.m.ui.activity.MapActivity
import com.selrivio.tracking.m.ui.activity.MapAddZoneActivity
import com.selrivio.tracking.m.ui.adapter.ObjectsZonesAdapter

class SelectMapZonesFragment : BaseFragment<SelectZonesViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the view model exists for onCreateView, init and the menu
        // callbacks.
        model = ViewModelProviders.of(this).get(SelectZonesViewModel::class.java)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<FragmentSelectMapZonesBinding>(
            inflater,
            R.layout.fragment_select_map_zones,
            container,
            false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        // Passes this fragment to the layout's binding as its handler, so layout expressions can
        // reach its public methods such as showOnMap and createNew.
        binding?.handler = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)
        swipeRefresh.setOnRefreshListener { model?.refreshObjectsList() }

        val adapter =
            ObjectsZonesAdapter(model?.dataSource) { vmzs: VM_ZoneShort -> showOnMap(vmzs) }
        requireView().findViewById<RecyclerView>(R.id.list_view).apply { this.adapter = adapter }
        // Uses the platform's default divider drawable, unlike the units list, which sets its own.
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.list_view).addItemDecoration(itemDecoration)

        model?.requestError?.observe(viewLifecycleOwner, { e -> showError(e) })
        model?.progress?.observe(
            viewLifecycleOwner,
            { b -> requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh).isRefreshing = b ?: true })

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_and_select, menu)
        val item = menu.findItem(R.id.action_search)
        (item?.actionView as SearchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Collapses the search view and returns false so SearchView still applies its default
            // submit behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                item.collapseActionView()
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Each text change re-filters the list through the model, including an empty
                // query.
                model?.setSearchFilter(s)
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Select-all is handled and consumed here; other items go to the superclass.
        if (item.itemId == R.id.action_select_all) {
            model?.selectAllAction()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showOnMap(item: VM_ZoneShort) {
        // Turns on geofence display in the shared preference holder before the launch, so the map
        // opens with zones shown.
        MainPrefs.showGeofencies = true
        val intent =
            Intent(context, MapActivity::class.java).putExtra("data2", item as Parcelable)
        startActivity(intent)
    }

    fun createNew() {
        // Новая зона всегда показывается на карте
        MainPrefs.showGeofencies = true
        startActivity(Intent(context, MapAddZoneActivity::class.java))
    }
}
