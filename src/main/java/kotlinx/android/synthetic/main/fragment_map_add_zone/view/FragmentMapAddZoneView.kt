// Stands in for the View accessors the removed kotlin-android-extensions plugin generated for
// res/layout/fragment_map_add_zone.xml (only the views the code uses).
package kotlinx.android.synthetic.main.fragment_map_add_zone.view

import android.view.View
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.widget.AddZoneMapView

val View.mapView: AddZoneMapView get() = findViewById<AddZoneMapView>(R.id.mapView)!!
