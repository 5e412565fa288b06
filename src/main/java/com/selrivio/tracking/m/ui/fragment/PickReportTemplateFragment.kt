/*
 * Shows a searchable, pull-to-refresh paged list of report templates for one profile and reports
 * the tapped template to a host. The host is taken in onAttach from the parent fragment, or else
 * the activity, and it also supplies the profile id used to build the view model. Because the
 * factory reads profileId, onAttach must set the real host before onCreate runs; with the STUB in
 * place the id would be -1. onViewCreated wires the refresh gesture, the adapter and the
 * observers. The menu's search field feeds each query change to the view model as a filter.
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate
import com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentPickReportTemplateBinding
import com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter

class PickReportTemplateFragment : BaseFragment<PickReportTemplateViewModel>() {

    /**
     * The default no-op host. Its profileId of -1 is the value a view model built before attach
     * would receive.
     */
    private var parentListener: PickReportTemplateHost =
        PickReportTemplateHost.STUB

    interface PickReportTemplateHost {
        val profileId: Long

        fun onItemPicked(item: VM_ReportTemplate)

        companion object {
            val STUB = object : PickReportTemplateHost {
                override fun onItemPicked(item: VM_ReportTemplate) {}

                override val profileId: Long
                    get() = -1L
            }
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment is preferred over the activity. A host without the interface makes
            // the cast fail, and attach then throws.
            parentListener = if (parentFragment != null) {
                parentFragment as PickReportTemplateHost
            } else {
                activity as PickReportTemplateHost
            }
        } catch (ex: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host after detach, so later clicks go nowhere.
        parentListener = PickReportTemplateHost.STUB
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The provider calls the factory only when no view model exists for this fragment yet.
        // profileId is therefore read once, and later recreations reuse the same instance with its
        // original id.
        model = ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    // The factory builds a PickReportTemplateViewModel whatever class is
                    // requested, which matches the get call below.
                    return PickReportTemplateViewModel(
                        parentListener.profileId
                    ) as T
                }
            }
        ).get(PickReportTemplateViewModel::class.java)
        // model is already assigned when the base onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPickReportTemplateBinding>(
            inflater, R.layout.fragment_pick_report_template, container, false
        )
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {

        // Pulling reloads the templates. The spinner is driven by the progress observer.
        view!!.findViewById<SwipeRefreshLayout>(R.id.list_refresh).setOnRefreshListener {
            model?.refreshTemplates()
        }

        val adapter = ReportTemplatePagedAdapter(
            VM_ReportTemplate.DIFF_CALLBACK,
            object : ReportTemplatePagedAdapter.ItemClickCallback {
                override fun onItemClick(item: VM_ReportTemplate) {
                    // Forwards the tapped template to the host attached at that moment.
                    parentListener.onItemPicked(item)
                }
            }
        )

        view!!.findViewById<RecyclerView>(R.id.list_view).adapter = adapter

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.list_view).addItemDecoration(itemDecoration)

        // Tied to viewLifecycleOwner, so the observers are removed with the view and do not pile
        // up when the view is recreated.
        model?.requestError?.observe(viewLifecycleOwner, Observer { throwable ->
            showError(throwable)
        })
        // A null progress value is treated as loading, so null shows the spinner.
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
                // Submitting collapses the search field. Returning false keeps the SearchView's
                // default submit handling.
                item.collapseActionView()
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Every text change becomes the new filter, including an empty string when the
                // field is cleared. Returning true marks the change as handled.
                model?.setSearchFilter(s)
                return true
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }
}
