/*
 * Small replacement of osmbonuspack's clustering API, written for this project from what its code
 * calls (not the library's code).
 */
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

/**
 * Groups markers whose on-screen positions lie within {@link #mRadiusInPixels} of a cluster's first
 * marker. A lone marker is drawn as itself, a group as one marker showing the member count on the
 * cluster icon. At the map's maximum zoom nothing is grouped.
 */
public class RadiusMarkerClusterer extends MarkerClusterer {
    protected int mRadiusInPixels;
    protected final Paint mTextPaint;
    /** Anchor of the cluster marker on its icon, and where the count is centred, as icon fractions. */
    protected float mAnchorU = Marker.ANCHOR_CENTER, mAnchorV = Marker.ANCHOR_CENTER;
    protected float mTextAnchorU = Marker.ANCHOR_CENTER, mTextAnchorV = Marker.ANCHOR_CENTER;
    private final float mDensity;

    public RadiusMarkerClusterer(Context context) {
        super();
        mDensity = context.getResources().getDisplayMetrics().density;
        mRadiusInPixels = Math.round(48 * mDensity);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        Projection projection = mapView.getProjection();
        int n = mItems.size();
        Point[] pixels = new Point[n];
        for (int i = 0; i < n; i++) {
            pixels[i] = projection.toPixels(mItems.get(i).getPosition(), new Point());
        }
        boolean group = mapView.getZoomLevelDouble() < mapView.getMaxZoomLevel();
        long radius2 = (long) mRadiusInPixels * mRadiusInPixels;
        boolean[] used = new boolean[n];
        for (int i = 0; i < n; i++) {
            if (used[i]) continue;
            used[i] = true;
            Marker first = mItems.get(i);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.add(first);
            for (int j = i + 1; group && j < n; j++) {
                if (used[j]) continue;
                long dx = pixels[j].x - pixels[i].x, dy = pixels[j].y - pixels[i].y;
                if (dx * dx + dy * dy <= radius2) {
                    used[j] = true;
                    cluster.add(mItems.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView));
        }
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Bitmap icon = mClusterIcon != null
                ? mClusterIcon.copy(Bitmap.Config.ARGB_8888, true)
                : defaultIcon();
        Canvas canvas = new Canvas(icon);
        float textY = icon.getHeight() * mTextAnchorV - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(cluster.getSize()), icon.getWidth() * mTextAnchorU, textY, mTextPaint);

        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(mAnchorU, mAnchorV);
        marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), icon));
        return marker;
    }

    /** A plain dark circle, used when no icon was set. */
    private Bitmap defaultIcon() {
        int size = Math.round(40 * mDensity);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCC303F9F);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }
}
