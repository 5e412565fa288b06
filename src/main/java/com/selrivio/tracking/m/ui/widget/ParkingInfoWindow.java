/*
 * An info window for ParkingMarker items that first closes every other window on the map. It marks
 * the open marker's icon as selected through its drawable state and clears that state on close.
 */
package com.selrivio.tracking.m.ui.widget;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

public class ParkingInfoWindow extends BasicInfoWindow {

    protected ParkingMarker mMarkerRef;

    public ParkingInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
    }

    @Override
    public void onOpen(Object item) {
        this.closeAllInfoWindowsOn(this.mMapView);
        super.onOpen(item);
        mMarkerRef = (ParkingMarker) item;
        mMarkerRef.getIcon().setState(new int[]{android.R.attr.state_selected} );
    }


    @Override
    public void onClose() {
        super.onClose();
        mMarkerRef.getIcon().setState(new int[0] );
        mMarkerRef = null;
    }
}
