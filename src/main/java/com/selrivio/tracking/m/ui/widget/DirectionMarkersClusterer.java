/*
 * Turns an ordered track of GeoPoints into direction arrows on the map and groups nearby arrows
 * with similar headings. setPoints loads the track. On each clustering pass, clusterer walks the
 * track, places an arrow midway between consecutive points once enough distance has built up, and
 * reuses marker objects from the previous pass; createCluster then merges the arrows. renderer
 * makes each cluster show its first arrow. The pixel radius, set from the screen size, is
 * converted to meters for the current view on every pass.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.bonuspack.clustering.MarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.PointL;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class DirectionMarkersClusterer extends MarkerClusterer {
    protected static final int FORCE_CLUSTERING = -1;

    private int mRadiusInPixels = 100;
    private double diagonalInPixels = 100;
    private Drawable trackBearingIcon;

    private double mRadiusInMeters;

    private ArrayList<GeoPoint> mPoints;
    private ArrayList<PointL> mGeoPoint;
    private ArrayList<GeoPoint> mOriginalPoints;
    private int mPointsPrecomputed;

    private final PointL mTempPoint1 = new PointL();
    private final PointL mTempPoint2 = new PointL();

    public DirectionMarkersClusterer(Context ctx) {
        super();
        mPoints = new ArrayList<GeoPoint>();
        mGeoPoint = new ArrayList<PointL>();
        mOriginalPoints = new ArrayList<GeoPoint>();
        mPointsPrecomputed = 0;
        mLastZoomLevel = -1;
        // calculate (roughly?) default values for mRadiusInPixels:
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int size = displayMetrics.widthPixels;
        if (size > displayMetrics.heightPixels)
            size = displayMetrics.heightPixels;
        // The spacing radius is one seventh of the shorter screen side, and the diagonal is kept
        // for converting pixels to meters. A 1080x1920 screen gives 154 px and about 2203 px.
        mRadiusInPixels = (size / 7);
        diagonalInPixels = Math.sqrt(displayMetrics.widthPixels * displayMetrics.widthPixels + displayMetrics.heightPixels * displayMetrics.heightPixels);
    }


    @Override
    public void invalidate() {
        // -1 matches no real zoom level, so the base class sees a zoom change on the next draw and
        // clusters again.
        mLastZoomLevel = -1;
    }

    public void setPoints(List<GeoPoint> points) {
        clearPath();
        mOriginalPoints.clear();
        mOriginalPoints.addAll(points);
        int length = points.size();
        for (int i = 0; i < length; i++) {
            GeoPoint geoPoint = points.get(i);
            mPoints.add(geoPoint);
        }
    }

    protected void clearPath() {
        mPoints = new ArrayList<>();
        mPointsPrecomputed = 0;
        mItems = new ArrayList<>();
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        int totalDistanceInMeters = 0;
        int indexOfLastCluster = 0;

        // Markers from the previous pass are set aside and reused in order before any new one is
        // built, so repeated passes mostly move existing objects.
        List<Marker> oldClusters = new ArrayList<>(mItems);
        this.mItems.clear();
        ArrayList<StaticCluster> clusters = new ArrayList<>();

        if (mPoints.size() == 0)
            return clusters;

        // Returns meters per pixel for the current view and also sets mRadiusInMeters, which is
        // used below and in createCluster.
        double zoneRadiusInMeters = convertRadiusToMeters(mapView);

        GeoPoint lastPoint = mPoints.get(0);
        int length = mPoints.size();
        for (int i = 1; i < length; i++) {
            GeoPoint marker = mPoints.get(i);
            double distanceInMeters = marker.distanceToAsDouble(lastPoint);

            // Points closer to lastPoint than one pixel's worth of meters are skipped. lastPoint
            // moves only when an arrow is placed, so each counted point adds its full distance
            // from it. With mRadiusInMeters at 308 and points 100, 200 and 300 m away, the total
            // goes 100, 300, 600, and the arrow is placed at the third point.
            if (zoneRadiusInMeters > distanceInMeters) {
                continue; // не пора кластеризовать
            }
            totalDistanceInMeters += (int) distanceInMeters;

            if (totalDistanceInMeters >= mRadiusInMeters) {
                GeoPoint currentMarker = mPoints.get(i);
                GeoPoint prevMarker = mPoints.get(i - 1);

                Marker clonedMarker;
                if (oldClusters.size() > 0) {
                    clonedMarker = oldClusters.remove(0);
                } else {
                    clonedMarker = buildMarker(mapView);
                }
                // The arrow sits halfway between the threshold-crossing point and the point before
                // it, turned to the bearing from the earlier point to the later one.
                Marker marker1 = bind(clonedMarker, GeoPoint.fromCenterBetween(currentMarker, prevMarker), (float) prevMarker.bearingTo(currentMarker));
                add(marker1);
                lastPoint = marker;

                totalDistanceInMeters = 0;
            }
        }
        mClonedMarkers = new ArrayList<>(mItems);

        // The loop ends because createCluster always removes its first argument from
        // mClonedMarkers.
        while (!mClonedMarkers.isEmpty()) {
            clusters.add(createCluster(mClonedMarkers.get(0), mapView));
        }

        return clusters;
    }

    private StaticCluster createCluster(Marker marker0, MapView mapView) {
        // Once the zoom is above one level below the maximum, for example above 18 when the
        // maximum is 19, each arrow stays its own cluster.
        double threshold = mapView.getMaxZoomLevel() - 1;
        GeoPoint position0 = marker0.getPosition();
        StaticCluster staticCluster = new StaticCluster(position0);
        staticCluster.add(marker0);
        mClonedMarkers.remove(marker0);

        if (mapView.getZoomLevelDouble() > threshold)
            return staticCluster;

        Iterator<Marker> iterator = mClonedMarkers.iterator();
        while (iterator.hasNext()) {
            Marker marker = iterator.next();
            GeoPoint position = marker.getPosition();
            // Distance is measured from the cluster's first arrow, so a cluster reaches at most
            // mRadiusInMeters around that arrow.
            double distance = position0.distanceToAsDouble(position);

            float deltaDeg = Math.abs(staticCluster.getItem(0).getRotation() - marker.getRotation());
            // Headings differing by more than 180 are wrapped around 360, so 350 and 10 give 20,
            // while 10 and 190 give 180 and are not grouped.
            if (deltaDeg > 180) {
                deltaDeg = 360 - deltaDeg;
            }

            if (deltaDeg < 60 && distance <= mRadiusInMeters) { // стрелка ту мач в будущем или прошлом
                staticCluster.add(marker);
                iterator.remove();
            }

        }

        return staticCluster;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void renderer(ArrayList<StaticCluster> pClusters, Canvas pCanvas, MapView pMapView) {
        for (StaticCluster staticCluster : pClusters) {
            staticCluster.setMarker(staticCluster.getItem(0));
        }
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        return cluster.getMarker();
    }

    private Marker bind(Marker pMarker, GeoPoint pPoint, float pBearing) {
        pMarker.setPosition(pPoint);
        pMarker.setRotation(pBearing);
        return pMarker;
    }

    public void setIcon(Drawable pIcon) {
        trackBearingIcon = pIcon;
    }

    private Marker buildMarker(MapView pMapView) {

        final Marker marker = new ParkingMarker(pMapView);
        marker.setIcon(trackBearingIcon);
        marker.setInfoWindow(null);
        // The centered anchor makes the icon rotate about its middle.
        marker.setAnchor(0.5f, 0.5f);
        return marker;
    }

    private ArrayList<Marker> mClonedMarkers;

    private double convertRadiusToMeters(MapView mapView) {
        BoundingBox boundingBox = mapView.getBoundingBox();
        double onePixelInMeters = boundingBox.getDiagonalLengthInMeters() / diagonalInPixels;
        // A view diagonal of 4406 m over 2203 px returns 2 m per pixel and sets mRadiusInMeters to
        // 2 x 154 = 308 m.
        mRadiusInMeters = onePixelInMeters * mRadiusInPixels;
        return onePixelInMeters;
    }

}
