/*
 * Shows a paged, pull-to-refresh list of notifications with dividers, driven by a
 * NotificationViewModel built for one notification id taken from the fragment's arguments.
 * onCreate creates that fragment-scoped model and also fetches an activity-scoped
 * NotificationsViewModel. onCreateView binds the layout to the first model, and onViewCreated
 * wires up refresh, the adapter, error display and progress observers. The refresh spinner
 * combines the progress flags of both models.
 */
package com.selrivio.tracking.m.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selrivio.engine.view_model.view_model.NotificationViewModel
import com.selrivio.engine.view_model.view_model.NotificationsViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentNotificationsBinding
import com.selrivio.tracking.m.ui.adapter.NotificationsPagedAdapter

class NotificationsFragment : BaseFragment<NotificationViewModel>() {

    companion object {
        private const val ID_ARG_KEY = "id"

        /**
         * Use this method to create an instance of this screen
         */
        fun instaniate(notifId: Long): NotificationsFragment {
            // The id travels in the arguments Bundle, so it is restored with the fragment and read
            // by the model factory in onCreate; for example, instaniate(42) yields a model built
            // with 42.
            return NotificationsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ID_ARG_KEY, notifId)
                }
            }
        }
    }

    var model2: NotificationsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory runs only when this fragment's ViewModel store holds no
        // NotificationViewModel yet, so the id is read on first creation and the same model is
        // reused afterwards. model is set before super.onCreate so the base class finds it already
        // assigned.
        this.model = (ViewModelProviders.of(this, object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return NotificationViewModel(arguments?.getLong(ID_ARG_KEY)) as T
            }
        }).get(NotificationViewModel::class.java))
        // Because it is scoped to the activity, every fragment in the same activity that asks for
        // NotificationsViewModel gets this one instance.
        model2 = ViewModelProviders.of(requireActivity()).get(NotificationsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return DataBindingUtil.inflate<FragmentNotificationsBinding>(inflater, R.layout.fragment_notifications, container, false)?.apply {
            lifecycleOwner = this@NotificationsFragment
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
                this.model?.refreshNotificationsList()
            }
        val pagedListAdapter = NotificationsPagedAdapter(NotificationViewModel.Notif.DIFF_CALLBACK)
        this.requireView().findViewById<RecyclerView>(R.id.list_view).apply {
            adapter = pagedListAdapter
        }
        //add separator
        val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        this.requireView().findViewById<RecyclerView>(R.id.list_view)
            .addItemDecoration(itemDecorator)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked up when init runs again for a new view.
        model?.requestError?.observe(viewLifecycleOwner,  Observer {error ->
            showError(error)
        })
        model?.progress?.observe(viewLifecycleOwner, Observer {
            checkProgressState()
        })
        // A change in either progress stream re-evaluates the combined spinner state.
        model2?.progress?.observe(viewLifecycleOwner, Observer {
            checkProgressState()
        })
    }

    /**
     * A null flag counts as false, and the spinner shows while either model is busy; for example,
     * first false and second true gives refreshing true.
     */
    fun checkProgressState(){
        val isFirst = model?.progress?.value ?: false
        val isSecond = model2?.progress?.value ?: false
        this.requireView().findViewById<SwipeRefreshLayout>(R.id.list_refresh)
            .let {
                it.isRefreshing = isFirst || isSecond
            }
    }
}
