/*
 * Small replacement of osmbonuspack's clustering API, written for this project from what its code
 * calls (not the library's code).
 */
package org.osmdroid.bonuspack.clustering;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

/** A group of markers shown as one marker at a fixed position. */
public class StaticCluster {
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected GeoPoint mCenter;
    protected Marker mMarker;

    public StaticCluster(GeoPoint center) {
        mCenter = center;
    }

    public boolean add(Marker marker) {
        return mItems.add(marker);
    }

    public int getSize() {
        return mItems.size();
    }

    public Marker getItem(int index) {
        return mItems.get(index);
    }

    public GeoPoint getPosition() {
        return mCenter;
    }

    public void setPosition(GeoPoint center) {
        mCenter = center;
    }

    /** The marker drawn for this cluster (the lone item, or one built for the group). */
    public void setMarker(Marker marker) {
        mMarker = marker;
    }

    public Marker getMarker() {
        return mMarker;
    }
}
