/*
 * A polygon overlay for a geofence that also draws a center icon and an optional title label on a
 * background, and that reports taps on the icon or label. A setBoundsEdge call must supply the
 * corners and center before drawing. draw uses the corners to skip off-screen zones and the center
 * to place the icon and label. Text styling sits in a static Paint that all instances share, so a
 * color or size change on one zone applies to every zone.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.selrivio.tracking.m.R;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;

public class MapZone extends Polygon {

    private GeoPoint maxCorner;
    private GeoPoint minCorner;
    private GeoPoint mCenter;

    private float mAnchorW;
    private float mAnchorH;

    protected Drawable mDefaultIcon;
    private int defIconWidth;
    private int defIconHeight;
    private int textWidth;
    private int textHeight;

    private Drawable nameBgIcon;
    private float titleXoffset = -0.5f;
    private float titleYoffset = 1.2f;
    /**
     * Built by the first constructor call, so setTitleColor only works once a MapZone exists.
     */
    protected static Paint mTextPaint;
    /**
     * Read only when the shared paint is first built; later changes reach the paint through
     * setTextSize or setTitleSize.
     */
    private static float textSize = 10;

    protected OnZoneClickListener mOnMarkerClickListener;

    public interface OnZoneClickListener {
        /**
         * Method called on marker click.
         * @param pZone clicked marker
         * @param pMapView marker field of view
         * @return true if the event shall be consumed.
         */
        boolean onZoneClick(MapZone pZone, MapView pMapView);
    }

    // ===========================================================
    // Constructors
    // ===========================================================

    public MapZone(final Context context) {
        super();

        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(textSize);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
        }

        // mDefaultIcon is an instance field with no initializer, so each new zone loads the icon
        // and caches its intrinsic size for draw.
        if (mDefaultIcon == null) {
            mDefaultIcon = ContextCompat.getDrawable(context, R.drawable.ic_center_geofence_colored);
            defIconWidth = mDefaultIcon.getIntrinsicWidth();
            defIconHeight = mDefaultIcon.getIntrinsicHeight();
        }

        this.mAnchorW = Marker.ANCHOR_CENTER;
        this.mAnchorH = Marker.ANCHOR_CENTER;
        // The corners start as inverted extremes and the center at (0, 0) until a setBoundsEdge
        // call supplies real values.
        this.maxCorner = new GeoPoint(-Double.MAX_VALUE, -Double.MAX_VALUE);
        this.minCorner = new GeoPoint(Double.MAX_VALUE, Double.MAX_VALUE);
        this.mCenter = new GeoPoint(0d, 0d);
        this.textWidth = 0;
        this.textHeight = 0;
    }


    public void setOnMarkerClickListener(
            final OnZoneClickListener pOnZoneClickListener) {
        mOnMarkerClickListener = pOnZoneClickListener;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public GeoPoint getCenterPoint() {
        return mCenter;
    }

    public void setTitle(final String pTitle) {
        super.setTitle(pTitle);
        calcTextSize();
    }

    public void setTitleBg(final Drawable pIcon) {
        nameBgIcon = pIcon;
    }

    /**
     * Measures the title with the shared paint. draw calls this again, so a paint change made
     * after setTitle is still picked up.
     */
    private void calcTextSize() {
        if (getTitle() != null) {
            final Rect bounds = new Rect();
            mTextPaint.getTextBounds(getTitle(), 0, getTitle().length(), bounds);

            textWidth = bounds.width();
            textHeight = bounds.height();
        } else {
            textWidth = 0;
            textHeight = 0;
        }

    }

    @Override
    public void setPoints(final List<GeoPoint> pPoints) {
        super.setPoints(pPoints);
    }

    public void setBoundsEdge(GeoPoint pMaxCorner, GeoPoint pMinCorner) {
        this.maxCorner = pMaxCorner;
        this.minCorner = pMinCorner;

        // The center is the plain average of the two corners: (10, 20) and (12, 24) give (11, 22).
        mCenter = new GeoPoint(
                (maxCorner.getLatitude() + minCorner.getLatitude()) / 2,
                (maxCorner.getLongitude() + minCorner.getLongitude()) / 2);
    }

    public void setBoundsEdge(GeoPoint pPosition, float pRadius) {
        // Takes the points pRadius meters away at bearings 0, 90, 180 and 270 degrees, and pairs
        // their latitudes and longitudes into the corners of a square around pPosition.
        GeoPoint us = pPosition.destinationPoint(pRadius, 0);
        GeoPoint them = pPosition.destinationPoint(pRadius, 90);
        GeoPoint north = pPosition.destinationPoint(pRadius, 180);
        GeoPoint west = pPosition.destinationPoint(pRadius, 270);

        maxCorner = new GeoPoint(us.getLatitude(), them.getLongitude());
        minCorner = new GeoPoint(north.getLatitude(), west.getLongitude());

        mCenter = new GeoPoint(pPosition);
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void draw(final Canvas pCanvas, final MapView pMapView, final boolean pShadow) {
        if (pShadow) {
            return;
        }

        final Projection pj = pMapView.getProjection();
        // maxCorner is used as the bottom-right pixel corner and minCorner as the top-left one.
        // The checks below return when the zone lies wholly past one screen edge.
        Point bR = pj.toPixels(maxCorner, null);
        Point tL = pj.toPixels(minCorner, null);

        // check is on map
        if (tL.x > pj.getScreenRect().width()) {
            return;
        }

        if (bR.y > pj.getScreenRect().height()) {
            return;
        }
        if (bR.x < 0) {
            return;
        }
        if (tL.y < 0) {
            return;
        }

        super.draw(pCanvas, pMapView, pShadow);

        final Point center = pj.toPixels(mCenter, null);

        final Drawable icon = mDefaultIcon;

        final Rect bounds = new Rect(0, 0, defIconWidth, defIconHeight);
        // Anchors of 0.5 center the icon on the origin: a 48x48 icon gets bounds (-24, -24, 24,
        // 24) and is drawn at the zone center.
        bounds.offset(-(int) (mAnchorW * defIconWidth), -(int) (mAnchorH * defIconHeight));

        icon.setBounds(bounds);

        drawAt(pCanvas, icon, center.x, center.y, false, 0);

        if (getTitle() != null && getTitle().length() > 0) {
            calcTextSize();
            // The background is the text size plus 10 px, centered on the origin: 60x12 text gives
            // 70x22, offset to (-35, -11). With the default offsets, titleXoffset + 1f / 2 is 0,
            // so the background is drawn at center.x and 26 px below the center.
            final Rect bgBounds = new Rect(0, 0, textWidth + 10, textHeight + 10);

            bgBounds.offset(-bgBounds.width() / 2, -bgBounds.height() / 2);

            if (nameBgIcon != null) {
                nameBgIcon.setBounds(bgBounds);
                drawAt(pCanvas, nameBgIcon, (int) (center.x + bgBounds.width() * (titleXoffset+1f / 2)), (int) (center.y + bgBounds.height() * titleYoffset),
                        false, pMapView.getMapOrientation());
            }

            final int padding = 5;
            // The baseline starts 30 px left of center.x (-35 + 5) and 31.4 px below the center.
            pCanvas.drawText(getTitle(), center.x + bgBounds.width() * titleXoffset + padding, center.y + bgBounds.height() * titleYoffset + padding, mTextPaint);
        }
    }

    public void setTextColor(final int color) {
        mTextPaint.setColor(color);
    }

    public void setTextSize(final float size) {
        mTextPaint.setTextSize(size);
        MapZone.textSize = size;
        calcTextSize();
    }

    public static void setTitleSize(final float size) {
        MapZone.textSize = size;
        if (mTextPaint != null) {
            mTextPaint.setTextSize(size);
        }
    }

    public static void setTitleColor(final int color) {
        mTextPaint.setColor(color);
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent pEvent, final MapView pMapView) {
        // With a listener, its return value decides whether the tap is consumed; without one, any
        // hit is consumed.
        boolean touched = hitTest(pEvent, pMapView);
        if (touched && mOnMarkerClickListener != null) {
            touched = mOnMarkerClickListener.onZoneClick(this, pMapView);
        }
        return touched;
    }

    public boolean hitTest(final MotionEvent event, final MapView mapView) {
        final Projection pj = mapView.getProjection();

        final Point center = pj.toPixels(mCenter, null);
        final Rect screenRect = pj.getIntrinsicScreenRect();
        // Turns the tap into pixels relative to the zone center, the origin the icon and
        // background bounds were set around in draw, so those bounds can be tested directly.
        final int x = -center.x + screenRect.left + (int) event.getX();
        final int y = -center.y + screenRect.top + (int) event.getY();

        if (getTitle() == null || getTitle().length() <= 0 || nameBgIcon == null) {
            return (mDefaultIcon.getBounds().contains(x, y));
        } else {
            final Rect bgBounds = nameBgIcon.getBounds();
            // These are the offsets draw applied to the background, so x - dx and y - dy are
            // relative to the drawn label.
            final int dx = (int) (bgBounds.width() * (titleXoffset + 1f / 2));
            final int dy = (int) (bgBounds.height() * titleYoffset);
            return (bgBounds.contains(x - dx, y - dy) | mDefaultIcon.getBounds().contains(x, y));
        }
    }
}
