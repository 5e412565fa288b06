package com.selrivio.tracking.m.ui.tileprovider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Tiles of YandexMapProvider are cut in the ellipsoidal Mercator projection (EPSG:3395), the map is
 * drawn in the spherical one: each tile is moved up or down to where its latitudes lie on the map.
 */
public class YandexTilesOverlay extends TilesOverlay {

    // eccentricity of the WGS 84 ellipsoid
    private static final double E = 0.0818191908426;

    public YandexTilesOverlay(MapTileProviderBase provider, Context context) {
        super(provider, context);
    }

    @Override
    protected void onTileReadyToDraw(Canvas c, Drawable currentMapTile, Rect tileRect) {
        Projection projection = getProjection();
        IGeoPoint center = projection.fromPixels(tileRect.centerX(), tileRect.centerY());
        double lat = Math.toRadians(center.getLatitude());
        double eSin = E * Math.sin(lat);
        // the latitude whose spherical y equals this latitude's ellipsoidal y
        double sphericalLat = 2 * Math.atan(Math.tan(Math.PI / 4 + lat / 2)
                * Math.pow((1 - eSin) / (1 + eSin), E / 2)) - Math.PI / 2;
        Point drawn = projection.toPixels(new GeoPoint(Math.toDegrees(sphericalLat), center.getLongitude()), null);
        tileRect.offset(0, tileRect.centerY() - drawn.y);
        super.onTileReadyToDraw(c, currentMapTile, tileRect);
    }
}
