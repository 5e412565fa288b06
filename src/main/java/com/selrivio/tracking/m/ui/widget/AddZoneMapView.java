/*
 * Draws one editable zone on a map. Callers pass edge coordinates and a name through the static
 * bind methods, which store them in zoneEdge and name and rebuild the zone through
 * invalidateNewZone. The zone is one MapZone, kept as the only item of newZoneLayer, an overlay
 * folder added to the map at construction. It is created on first use, reused after that, and
 * detached when the edges are cleared. Each rebuild also moves the camera to the zone's bounding
 * box.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.selrivio.tracking.m.R;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

public class AddZoneMapView extends MyMapView {

    private int colorZoneFill;
    private int colorZoneStroke;
    private int widthZoneStroke;
    private int sizeZoneText;
    private Drawable titleBgIcon;


    private FolderOverlay trackDirectionLayer;
    FolderOverlay newZoneLayer = new FolderOverlay();

    public AddZoneMapView(Context context, MapTileProviderBase tileProvider) {
        this(context, tileProvider, (Handler)null);
    }

    public AddZoneMapView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AddZoneMapView(Context context, AttributeSet attrs) {
        this(context, (MapTileProviderBase)null, (Handler)null, attrs);
    }

    public AddZoneMapView(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler) {
        this(context, tileProvider, tileRequestCompleteHandler, (AttributeSet)null);
    }

    public AddZoneMapView(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs) {
        this(context, tileProvider, tileRequestCompleteHandler, attrs, Configuration.getInstance().isMapViewHardwareAccelerated());
    }

    public AddZoneMapView(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs, boolean hardwareAccelerated) {
        super(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);
        initLayers();
    }

    private void initLayers() {


        colorZoneFill = ContextCompat.getColor(getContext(), R.color.colorZoneFill);
        colorZoneStroke = ContextCompat.getColor(getContext(), R.color.colorZoneStroke);
        widthZoneStroke = getResources().getDimensionPixelSize(R.dimen.zoneStrokeWidth);
        sizeZoneText = getResources().getDimensionPixelSize(R.dimen.zoneTextSize);
        titleBgIcon = ContextCompat.getDrawable(getContext(), R.drawable.marker_name_bg);

        // Replaces the folder made by the field initializer with one that is registered in the
        // map's overlay list, and invalidateNewZone and clearNewZone work on this one.
        newZoneLayer = new FolderOverlay();
        getOverlays().add(newZoneLayer);
    }

    public IGeoPoint getMapCenter() {
        return super.getMapCenter();
    }

    protected void clearNewZone() {
        // Only the first item needs detaching, because invalidateNewZone adds a shape only when
        // the layer is empty. The invalidateNewZone call below rebuilds the shape at once if
        // zoneEdge is still non-null, so zoneEdge must be nulled first to really remove it.
        if (newZoneLayer.getItems().size() > 0) {
            Overlay shape = (Overlay) newZoneLayer.getItems().get(0);
            shape.onDetach(this);
            newZoneLayer.getItems().clear();
            invalidateNewZone();
        }
    }

    // for new zone
    protected void setNewZoneSize(Double[] zoneEdge) {
        this.zoneEdge = zoneEdge;
        invalidateNewZone();
    }

    // for update  zone title
    protected void setNewZoneName(String name) {
        this.name = name;
        invalidateNewZone();
    }

    Double[] zoneEdge ;
    String name = "";

    /**
     * A null or empty zoneEdge removes the shape; otherwise zoneEdge is read as {lat1, lon1, lat2,
     * lon2}. Two values give a single point, four give the rectangle's corners, and later values
     * are ignored. At least two values are required, because fewer leave points empty and
     * points.get(0) throws.
     */
    public void invalidateNewZone() {
        if (zoneEdge != null && zoneEdge.length != 0) {
            MapZone shape;
            if (newZoneLayer.getItems().size() > 0) {
                // The cast holds because this class only ever adds MapZone instances to the layer.
                shape = (MapZone) newZoneLayer.getItems().get(0);
            } else {
                shape = createNewZone();
                newZoneLayer.add(shape);
            }

            shape.setTitle(name);

            ArrayList<GeoPoint> points = new ArrayList<>();

            if (zoneEdge.length >= 2) {
                points.add(new GeoPoint(zoneEdge[0], zoneEdge[1]));
            }

            // For {55.0, 37.0, 56.0, 38.0} the corners are (55,37), (55,38), (56,38), (56,37). The
            // first and third are opposite, and setBoundsEdge receives them, so the zone center
            // becomes (55.5, 37.5).
            if (zoneEdge.length >= 4) {
                points.add(new GeoPoint(zoneEdge[0], zoneEdge[3]));
                points.add(new GeoPoint(zoneEdge[2], zoneEdge[3]));
                points.add(new GeoPoint(zoneEdge[2], zoneEdge[1]));
            }

            shape.setPoints(points);
            // With a single point, both corners are that point, so the zone center equals it.
            shape.setBoundsEdge(points.get(0), points.size() == 4 ? points.get(2) : points.get(0));
            // move camera
            BoundingBox box = BoundingBox.fromGeoPoints(points);
            moveToBoundingBox(box);
            super.invalidate();
        } else {
            clearNewZone();

        }
    }


    private MapZone createNewZone() {
        MapZone shape = new MapZone(getContext());
        shape.setStrokeColor(colorZoneStroke);
        shape.setFillColor(colorZoneFill);
        shape.setStrokeWidth(widthZoneStroke);
        shape.setTextSize(sizeZoneText);
        shape.setTitleBg(titleBgIcon);
        shape.setVisible(true);
        return shape;
    }
    /*
     * Binding Methods
     * */


    public static void bindNewZoneCenter(AddZoneMapView mapView, String name) {
        // A null name is mapped to an empty title, so the zone label is not drawn.
        mapView.setNewZoneName(name == null ? "" : name);
    }

    public static void bindNewZoneSize(AddZoneMapView mapView, Double[] edgGis) {

        if (edgGis != null) {
            mapView.setNewZoneSize(edgGis);
        } else {
            // zoneEdge is nulled before clearNewZone so that clearNewZone's own invalidateNewZone
            // call takes the clearing branch instead of redrawing the old edges.
            mapView.zoneEdge = null;
            mapView.clearNewZone();
        }
    }

}
