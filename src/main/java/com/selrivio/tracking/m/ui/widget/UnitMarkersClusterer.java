/*
 * Radius-based marker clusterer whose cluster markers zoom the map to fit their members when
 * tapped, then pass the tap on to a listener supplied by the caller. The parent class builds the
 * grouped markers, and this class adds the click behaviour to each one. It also adds ways to drop
 * single markers or all markers from the inherited item list.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class UnitMarkersClusterer extends RadiusMarkerClusterer {

    /**
     * Called after the map has zoomed to a cluster, with the cluster marker as argument.
     */
    private Marker.OnMarkerClickListener onMarkerClickListener;

    public UnitMarkersClusterer(Context context, Marker.OnMarkerClickListener onMarkerClickListener) {
        super(context);
        this.onMarkerClickListener = onMarkerClickListener;
    }

    /**
     * The cluster is stored as the marker's related object so the caller's listener can get at the
     * grouped items from the marker it receives.
     */
    @Override
    public Marker buildClusterMarker(final StaticCluster cluster, MapView mapView) {
        final Marker marker = super.buildClusterMarker(cluster, mapView);
        marker.setRelatedObject(cluster);
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // The map first animates toward the cluster centre and then zooms to the members'
                // extent without animation.
                IMapController controller = mapView.getController();
                controller.animateTo(marker.getPosition());
                int size = cluster.getSize();
                ArrayList<IGeoPoint> geoPoints = new ArrayList<>(size);
                // Collects each member's position. For example, members at (10, 20), (12, 21) and
                // (11, 25) give a box from latitude 10 to 12 and longitude 20 to 25.
                for (int i = 0; i < size; i++) {
                    GeoPoint position = cluster.getItem(i).getPosition();
                    geoPoints.add(position);
                }
                BoundingBox boundingBox = BoundingBox.fromGeoPoints(geoPoints);
                mapView.zoomToBoundingBox(boundingBox, false);
                onMarkerClickListener.onMarkerClick(marker, mapView);
                // Returning false reports the tap as not consumed, after the caller's listener has
                // already run.
                return false;
            }
        });
        return marker;
    }

    /**
     * Edits the inherited item list only. The cluster markers already built stay as they are until
     * the clusterer builds them again.
     */
    public void remove(Marker item) {
        mItems.remove(item);
    }

    public void removeAll() {
        mItems.clear();
    }
}
