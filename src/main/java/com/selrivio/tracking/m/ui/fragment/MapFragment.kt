/*
 * Shows a map of units bound to a MapViewModel, whose starting selection comes from the containing
 * MapHost. Tapping a marker shifts the map center and opens a unit popup in a child fragment
 * tagged "sf". A single tap on the map removes that popup and clears the selection. Map type,
 * traffic and geofence visibility are read from MainPrefs at setup and reapplied when a
 * MapSettingsChangedEvent arrives, while model updates run only between onStart and onStop.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.dao.GroupUnitDao
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort
import com.selrivio.engine.view_model.view_model.MapViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentMapBinding
import com.selrivio.tracking.m.events.MapSettingsChangedEvent
import com.selrivio.tracking.m.ui.adapter.MapObjectAdapter
import com.selrivio.tracking.m.ui.adapter.MapTrackAdapter
import com.selrivio.tracking.m.ui.widget.MyMapView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class MapFragment : BaseMapFragment<MapViewModel>(), LocationHandler, ZoomMapHandler {
    /**
     * Set in onAttach and reset to STUB in onDetach, so reads while detached return null
     * selections instead of failing.
     */
    private var parentListener: MapHost = MapHost.STUB
    private var mSlidingFragment: Fragment? = null

    /**
     * Only a single tap does anything here; every other callback returns false, so the detector
     * consumes no gesture.
     */
    private val mGestureDetector: GestureDetector =
            GestureDetector(context, object : GestureDetector.OnGestureListener {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Restores the normal 0.5 center offset that unitDetailsOnClick changed to
                    // 0.75 when the popup opened.
                    requireView().findViewById<MyMapView>(R.id.mapView).setCenterOffset(0.5F)
                    closeFullInfo()
                    return false
                }

                override fun onShowPress(e: MotionEvent) {
                    return
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return false
                }


                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return false
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    return
                }

            })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment takes precedence over the activity; whichever is chosen must
            // implement MapHost, or attaching fails with the ClassCastException below.
            parentListener = if (parentFragment != null) parentFragment as MapHost
            else activity as MapHost
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement MapHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = MapHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A zone selection wins over a unit selection, and the default factory is used only when
        // both are null. ViewModelProviders returns an already stored MapViewModel for this
        // fragment, so a factory only matters the first time.
        if (parentListener.zoneToSelect != null)
            model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return MapViewModel(parentListener.zoneToSelect) as T
                }
            }).get(MapViewModel::class.java)
        else if (parentListener.unitToSelect != null) {
            model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return MapViewModel(parentListener.unitToSelect) as T
                }
            }).get(MapViewModel::class.java)
        } else
            model = ViewModelProviders.of(this).get(MapViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Setting the lifecycle owner lets LiveData in the layout update the view. The handler
        // gives the layout access to the zoom and location methods.
        val binding = DataBindingUtil.inflate<FragmentMapBinding>(inflater, R.layout.fragment_map, container, false)
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(model)
        binding?.setHandler(this)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so events reach the fragment only while it
        // has a view, which onMessageEvent needs for requireView.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        model?.requestError?.observe(viewLifecycleOwner, Observer { error -> showError(error) })

        // Stores the default map type back into prefs, so initMap and the settings event always
        // read a non-blank value.
        if (MainPrefs.mapType.isBlank())
            MainPrefs.mapType = resources.getString(R.string.default_map_type)

        initMap()
    }

    private fun initMap() {
        // The settings are posted to run after the current UI message rather than right away,
        // followed by a redraw.
        requireView().findViewById<MyMapView>(R.id.mapView).post {
            requireView().findViewById<MyMapView>(R.id.mapView).setMapType(MainPrefs.mapType)
            requireView().findViewById<MyMapView>(R.id.mapView).showTraffic(MainPrefs.trafficSwitch)
            requireView().findViewById<MyMapView>(R.id.mapView).setZonesVisible(MainPrefs.showGeofencies)
            requireView().findViewById<MyMapView>(R.id.mapView).invalidate()
        }
        // A marker click opens the unit popup, and the lambda returns true to the adapter.
        requireView().findViewById<MyMapView>(R.id.mapView).setMarkerAdapter(MapObjectAdapter(context, { unitDetailsOnClick(it); true }))
        requireView().findViewById<MyMapView>(R.id.mapView).setTrackAdapter(MapTrackAdapter(context))

        initTouch()
    }

    override fun onResume() {
        super.onResume()
        // Recovers the popup that the child fragment manager may have restored under the same "sf"
        // tag used by showFullInfo.
        mSlidingFragment = childFragmentManager.findFragmentByTag("sf")
        requireView().findViewById<MyMapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        // The map is paused before the fragment's own pause, mirroring onResume where it resumes
        // after.
        requireView().findViewById<MyMapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Model updates run only between onStart and onStop.
        model?.startUpdate()
    }

    override fun onStop() {
        super.onStop()
        model?.stopUpdate()
    }

    private fun initTouch() {
        // Both callbacks return false, so this listener handles no scroll or zoom event.
        requireView().findViewById<MyMapView>(R.id.mapView).addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent): Boolean {
                return false
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                return false
            }
        })
        // Every touch is fed to the gesture detector, but returning false leaves the map free to
        // handle panning and zooming itself.
        requireView().findViewById<MyMapView>(R.id.mapView).setOnTouchListener { view, motionEvent ->
            mGestureDetector.onTouchEvent(motionEvent)
            false
        }
    }

    private fun unitDetailsOnClick(unit: GroupUnitDao.UnitForMap) {
        // Uses a 0.75 center offset while the popup is shown. The next single tap on the map
        // resets it to 0.5.
        requireView().findViewById<MyMapView>(R.id.mapView).setCenterOffset(0.75F)
        showFullInfo(unit)
    }

    override fun zoomIn() {
        requireView().findViewById<MyMapView>(R.id.mapView).controller.zoomIn()
    }

    override fun zoomOut() {
        requireView().findViewById<MyMapView>(R.id.mapView).controller.zoomOut()
    }

    fun showFullInfo(unit: GroupUnitDao.UnitForMap) {
        model?.onUnitClicked(unit)
        // Replacing the content of sliding_frame under the tag "sf" keeps at most one popup there.
        // closeFullInfo and onResume find it by that tag.
        mSlidingFragment = PopUpInfoUnitFragment.buildFragment(unit)
        childFragmentManager
                .beginTransaction()
                .replace(R.id.sliding_frame, mSlidingFragment as PopUpInfoUnitFragment, "sf")
                .commit()
    }

    /**
     * Returns true only when a popup was found and removed; with no popup it changes nothing and
     * returns false.
     */
    fun closeFullInfo(): Boolean {
        val fragmentManager = childFragmentManager
        val infoPopUp = fragmentManager.findFragmentByTag("sf")
        if (infoPopUp != null) {
            // Clears the selection in the model before the popup is removed.
            model?.onUnitClicked(null)
            fragmentManager.beginTransaction()
                    .remove(infoPopUp)
                    .commit()
            return true
        }
        return false
    }

    /**
     * Runs on the main thread because every branch touches the map view. Each known code updates
     * one setting from MainPrefs and redraws; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapSettingsChangedEvent) {
        // 0 - map type, 1 - traffic, 2 - geofences visibility
        when (event.changeType) {
            0 -> {
                requireView().findViewById<MyMapView>(R.id.mapView).setMapType(MainPrefs.mapType)
                requireView().findViewById<MyMapView>(R.id.mapView).invalidate()
            }
            1 -> {
                requireView().findViewById<MyMapView>(R.id.mapView).showTraffic(MainPrefs.trafficSwitch)
                requireView().findViewById<MyMapView>(R.id.mapView).invalidate()
            }
            2 -> {
                requireView().findViewById<MyMapView>(R.id.mapView).setZonesVisible(MainPrefs.showGeofencies)
                requireView().findViewById<MyMapView>(R.id.mapView).invalidate()
            }
        }
    }

    override fun showLocation() {
        // Centers on the device location only when the permission check passes; otherwise nothing
        // happens.
        if (checkLocationPermission())
            requireView().findViewById<MyMapView>(R.id.mapView).focusOnLocation()
    }

    /**
     * Implemented by the parent fragment or activity. It supplies the unit or zone that the map's
     * view model starts with.
     */
    interface MapHost {
        val unitToSelect: VM_UnitShort?
        val zoneToSelect: VM_ZoneShort?

        companion object {
            // Returns null for both selections, so onCreate falls through to the default view
            // model factory.
            val STUB = object : MapHost {
                override val unitToSelect: VM_UnitShort?
                    get() = null

                override val zoneToSelect: VM_ZoneShort?
                    get() = null

            }
        }
    }
}
