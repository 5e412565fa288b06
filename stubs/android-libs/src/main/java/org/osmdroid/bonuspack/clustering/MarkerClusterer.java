/*
 * Small replacement of osmbonuspack's clustering API, written for this project from what its code
 * calls (not the library's code).
 */
package org.osmdroid.bonuspack.clustering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Overlay that holds markers and shows them grouped: {@link #clusterer} groups the items at the
 * current zoom (re-run when the zoom changes or after {@link #invalidate}), {@link #renderer} gives
 * each cluster the marker to show, and this overlay draws those markers and passes taps to them.
 */
public abstract class MarkerClusterer extends Overlay {
    protected ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    /** Zoom of the last clustering; -1 (no real zoom) makes the next draw recluster. */
    protected double mLastZoomLevel = -1;
    protected Bitmap mClusterIcon;

    public MarkerClusterer() {
        super();
    }

    /** Groups the items for the map's current projection. */
    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    /** Builds the marker that stands for a cluster of several items. */
    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    /** Gives every cluster the marker to draw ({@link StaticCluster#setMarker}). */
    public abstract void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView);

    public void add(Marker marker) {
        mItems.add(marker);
        mLastZoomLevel = -1;
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    /** Icon of cluster markers. */
    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    /** Forces a new clustering at the next draw (call after changing the items). */
    public void invalidate() {
        mLastZoomLevel = -1;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || !isEnabled()) {
            return;
        }
        double zoom = mapView.getZoomLevelDouble();
        if (zoom != mLastZoomLevel) {
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = zoom;
        }
        for (StaticCluster cluster : mClusters) {
            Marker marker = cluster.getMarker();
            if (marker != null) {
                marker.draw(canvas, mapView.getProjection());
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        // Last drawn is on top, so it gets the tap first.
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            Marker marker = mClusters.get(i).getMarker();
            if (marker != null && marker.onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            Marker marker = mClusters.get(i).getMarker();
            if (marker != null && marker.onLongPress(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
