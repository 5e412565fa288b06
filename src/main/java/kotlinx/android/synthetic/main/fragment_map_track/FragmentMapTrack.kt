// Stands in for the Fragment accessors the removed kotlin-android-extensions plugin generated for
// res/layout/fragment_map_track.xml (only the views the code uses).
package kotlinx.android.synthetic.main.fragment_map_track

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.widget.MyMapView

val Fragment.mapView: MyMapView get() = view!!.findViewById<MyMapView>(R.id.mapView)!!
val Fragment.track_info_content: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.track_info_content)!!
val Fragment.popup_fragment_m: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.popup_fragment_m)!!
