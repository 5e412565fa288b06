/*
 * Marker subclass whose only change is a public getter that hands back the icon set on the marker.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class ParkingMarker extends Marker {

    public ParkingMarker(MapView mapView) {
        super(mapView);
    }

    public ParkingMarker(MapView mapView, Context resourceProxy) {
        super(mapView, resourceProxy);
    }

    /**
     * Reads the inherited mIcon field directly, so callers get the drawable currently set on this
     * marker.
     */
    @Override
    public Drawable getIcon() {
        return mIcon;
    }
}
