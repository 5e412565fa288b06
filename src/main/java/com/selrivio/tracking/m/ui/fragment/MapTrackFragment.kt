/*
 * Shows a unit's track on a map for a unit and time range that the host supplies, with zoom,
 * location focus and an animated panel for detail info. The host is found in onAttach and read in
 * onCreate to build the MapViewModel, which is bound to the layout, polls from onStart to onStop,
 * and reports request errors to showError. Map type, traffic and zone visibility come from
 * MainPrefs at startup and again whenever a MapSettingsChangedEvent arrives on the EventBus, which
 * the view registers for while it exists.
 */
package com.selrivio.tracking.m.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.MapViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentMapTrackBinding
import com.selrivio.tracking.m.events.MapSettingsChangedEvent
import com.selrivio.tracking.m.ui.adapter.MapObjectAdapter
import com.selrivio.tracking.m.ui.adapter.MapTrackAdapter

import kotlinx.android.synthetic.main.fragment_map_track.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Track map screen
 */
class MapTrackFragment : BaseMapFragment<MapViewModel>(), LocationHandler, ZoomMapHandler {

    private var collapsed: Boolean = false
    /**
     * Holds the STUB until onAttach runs and again after onDetach, so reads outside attachment get
     * null and 0 instead of failing.
     */
    private var parentListener: TrackInfoHost = TrackInfoHost.STUB

    /**
     * Provides the unit and the time range of the track to show
     */
    interface TrackInfoHost {
        fun getUnitToWatch(): VM_UnitShort?
        fun getTimeFrom(): Long
        fun getTimeTo(): Long

        /**
         * Fallback host: no unit and a 0 to 0 time range.
         */
        companion object {
            val STUB: TrackInfoHost = object : TrackInfoHost {
                override fun getUnitToWatch(): VM_UnitShort? {
                    return null
                }

                override fun getTimeFrom(): Long {
                    return 0L
                }

                override fun getTimeTo(): Long {
                    return 0L
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity, so a nested fragment's host must
        // be that parent; a host that doesn't implement TrackInfoHost fails at attach time with
        // this message.
        try {
            parentListener = if (parentFragment != null) {
                parentFragment as TrackInfoHost
            } else {
                activity as TrackInfoHost
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement TrackInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = TrackInfoHost.STUB
    }

    /**
     * onAttach has already run, so these values come from the real host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val id = parentListener.getUnitToWatch()
        val from = parentListener.getTimeFrom()
        val to = parentListener.getTimeTo()
        // The factory ignores the requested class and always builds a MapViewModel; since the
        // provider keeps an existing instance for this fragment, the host values only take effect
        // the first time the model is made.
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return MapViewModel(id, from, to) as T
            }
        }).get(MapViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentMapTrackBinding>(inflater, R.layout.fragment_map_track, container, false)
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        binding?.handler = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view, matching the unregister in onDestroyView, so events
        // never reach a fragment whose mapView is gone.
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        model?.requestError?.observe(viewLifecycleOwner) { e -> showError(e) }
        initMap()
    }

    private fun initMap() {
        // Preference-based settings are applied in a post so they run after the view is attached,
        // while the adapters are set at once.
        mapView.post {
            mapView.setMapType(MainPrefs.mapType)
            mapView.showTraffic(MainPrefs.trafficSwitch)
            mapView.setZonesVisible(MainPrefs.showGeofencies)
            mapView.invalidate()
        }
        mapView.setMarkerAdapter(MapObjectAdapter(context) { true })
        mapView.setTrackAdapter(MapTrackAdapter(context))
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // The map pauses before the fragment's own pause, the reverse of onResume.
        mapView.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }

    /**
     * Delivered on the main thread because it touches views; changeType 0 is map type, 1 is
     * traffic, 2 is zones, and any other value changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapSettingsChangedEvent) {
        when (event.changeType) {
            0 -> {
                mapView.setMapType(MainPrefs.mapType)
                mapView.invalidate()
            }
            1 -> {
                mapView.showTraffic(MainPrefs.trafficSwitch)
                mapView.invalidate()
            }
            2 -> {
                mapView.setZonesVisible(MainPrefs.showGeofencies)
                mapView.invalidate()
            }
        }
    }

    override fun showLocation() {
        // Focusing is skipped silently when the location permission check fails.
        if (checkLocationPermission()) {
            mapView.focusOnLocation()
        }
    }

    override fun zoomIn() {
        mapView.controller.zoomIn()
    }

    override fun zoomOut() {
        mapView.controller.zoomOut()
    }

    //////////////////////////
    // Collapse detail info action
    /////////////////////////

    private var animation: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    /**
     * Use animation to show/hide detail info
     */
    private fun collapseDetail() {
        // Taps during a running animation are ignored, so the collapsed flag can't flip twice in
        // one animation.
        if (animation.isRunning)
            return
        // Direction follows the current state: collapsing runs 0 to 100, expanding runs 100 to 0,
        // and a fresh animator is built each time so listeners don't pile up.
        animation = if (collapsed) {
            ValueAnimator.ofFloat(100f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 100f)
        }

        animation.duration = 400

        animation.addUpdateListener { updatedAnimation ->
            val progress = updatedAnimation.animatedValue as Float

            // With a content height of 200 and progress 25, the popup moves down 50 and the
            // content alpha becomes 1.5, so the fade only shows in the second half.
            val transY = track_info_content.height * (progress) / 100
            popup_fragment_m.translationY = transY
            track_info_content.alpha = (2 * (100 - progress)) / 100.0f
        }

        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The state flips only when the animation ends, not when it starts.
                collapsed = !collapsed

                // Once collapsed, the content is gone and takes no space, so the offset is reset
                // to avoid a double shift.
                if (collapsed) {
                    track_info_content.visibility = View.GONE
                    popup_fragment_m.translationY = 0f
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                // Expanding starts from the collapsed look: the content is made visible again and
                // the popup is pushed down by its height to match progress 100.
                if (collapsed) {
                    track_info_content.visibility = View.VISIBLE
                    popup_fragment_m.translationY = track_info_content.height.toFloat()
                }
            }
        })

        animation.start()
    }
}
