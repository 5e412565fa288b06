/*
 * Lets the user pick a new zone's centre by panning the map, then shows the zone parameter form as
 * a child fragment. The view model comes from the activity, so the activity's other fragments get
 * the same instance and its center value. Accepting stores the map centre, shifts the map's centre
 * offset down and replaces the centre marker and button container with the form. A single tap on
 * the map reverses both steps. Map type, traffic and zone visibility are read from MainPrefs at
 * start and again on each MapSettingsChangedEvent.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.model.entity.Point
import com.selrivio.engine.view_model.view_model.MapAddZoneViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentMapAddZoneBinding
import com.selrivio.tracking.m.events.MapSettingsChangedEvent
import com.selrivio.tracking.m.ui.adapter.MapObjectAdapter
import kotlinx.android.synthetic.main.fragment_map_add_zone.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class MapAddZoneFragment : BaseMapFragment<MapAddZoneViewModel>(), LocationHandler, ZoomMapHandler {
    companion object {
        /**
         * Fragment tag of the parameter form, used to find, replace and remove it.
         */
        private val paramWindowTag = "params"
    }
    interface MapHost {
        companion object {
            val STUB: MapHost = object: MapHost {
            }
        }
    }

    private var mSlidingFragment: Fragment? = null
    /**
     * Holds STUB whenever the fragment is detached, so the field is never null.
     */
    private var parentListener = MapHost.STUB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. Whichever is chosen must implement
        // MapHost, otherwise attaching fails with the rethrown ClassCastException.
        try {
            when {
                parentFragment != null -> parentListener = parentFragment as MapHost
                else -> parentListener= activity as MapHost
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement MapHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = MapHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity rather than this fragment, so the model outlives this fragment's
        // view and is shared with the activity's other fragments.
        model = ViewModelProviders.of(requireActivity()).get(MapAddZoneViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentMapAddZoneBinding>(inflater, R.layout.fragment_map_add_zone, container, false)
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(model)
        binding?.setHandler(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view lifecycle because onMessageEvent calls requireView(),
        // which throws when there is no view. onDestroyView unregisters.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        model?.requestError?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
        initMap()
    }

    private fun initMap() {
        // Deferred with post until the map view has been attached and laid out.
        requireView().mapView.post {
            requireView().mapView.setMapType(MainPrefs.mapType)
            requireView().mapView.showTraffic(MainPrefs.trafficSwitch)
            requireView().mapView.setZonesVisible(MainPrefs.showGeofencies)
            requireView().mapView.invalidate()
        }
        // The adapter's lambda returns true for every object.
        requireView().mapView.setMarkerAdapter(MapObjectAdapter(context) { true })
        initTouch()
    }

    override fun onResume() {
        super.onResume()
        // After recreation the fragment manager restores the child form, so the reference is
        // looked up again by tag.
        mSlidingFragment = childFragmentManager?.findFragmentByTag(paramWindowTag)
        requireView().mapView.onResume()
    }

    /**
     * Обязательная процедура для MapView
     */
    override fun onPause() {
        // Pauses the map before the fragment itself.
        requireView().mapView.onPause()
        super.onPause()
    }

    override fun showLocation() {
        if (checkLocationPermission()) {
            requireView().mapView.focusOnLocation()
        }
    }

    override fun zoomIn() {
        requireView().mapView.controller.zoomIn()
    }

    override fun zoomOut() {
        requireView().mapView.controller.zoomOut()
    }

    private fun initTouch() {
        requireView().mapView.addMapListener(object: MapListener {
            // Both handlers return false, so scroll and zoom events are not consumed.
            override fun onScroll(event: ScrollEvent) = false

            override fun onZoom(event: ZoomEvent) = false
        })

        // Every event is fed to the gesture detector to catch taps. Returning false leaves the map
        // to handle panning and zooming itself.
        requireView().mapView.setOnTouchListener(View.OnTouchListener { v, event ->
            mGestureDetector.onTouchEvent(event)
            false
        })
    }

    fun setCenterAccept(v: View) {
        // Stores the map's current centre in the shared model before the form opens.
        model?.center?.value = Point(requireView().mapView.getMapCenter().latitude, requireView().mapView.getMapCenter().longitude)
        showDetails()
    }

    fun setCenterCancel(v: View) {
        activity?.onBackPressed()
    }

    /**
     * Переключение центра карты в нижнюю часть экрана, отображение слайдера
     */
    private fun showDetails() {
        requireView().mapView.setCenterOffset(0.75f)
        showFullInfo()
    }

    fun showFullInfo() {
        mSlidingFragment = NewZoneParamsFragment.buildFragment()
        // Replacing under the same tag keeps at most one form in fragment_m. The centre marker and
        // the button container are hidden while the form shows.
        childFragmentManager.beginTransaction().replace(R.id.fragment_m, mSlidingFragment as NewZoneParamsFragment, paramWindowTag).commit()
        requireView().findViewById<ImageView>(R.id.centerScreenPoint).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.button_container).visibility = View.GONE
    }

    /**
     * Returns true when a form was found, removed and the marker and buttons restored, and false
     * when no form was showing.
     */
    fun closeFullInfo(): Boolean {
        var fragment = childFragmentManager.findFragmentByTag(paramWindowTag)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
            requireView().findViewById<ImageView>(R.id.centerScreenPoint).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.button_container).visibility = View.VISIBLE
            return true
        }
        return false
    }

    /**
     * Imitation onClick
     */
    private val mGestureDetector = GestureDetector(context, object: GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Returns the map centre to the middle of the view, undoing the 0.75 offset set by
            // showDetails, before closing the form.
            requireView().mapView.setCenterOffset(0.5f)
            closeFullInfo()
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }
    })

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapSettingsChangedEvent) {
        // 0 reapplies the map type, 1 the traffic layer and 2 zone visibility, each followed by a
        // redraw. Any other value is ignored.
        when(event.changeType) {
            0 -> {
                requireView().mapView.setMapType(MainPrefs.mapType)
                requireView().mapView.invalidate()
            }
            1 -> {
                requireView().mapView.showTraffic(MainPrefs.trafficSwitch)
                requireView().mapView.invalidate()
            }
            2 -> {
                requireView().mapView.setZonesVisible(MainPrefs.showGeofencies)
                requireView().mapView.invalidate()
            }
        }
    }
}
