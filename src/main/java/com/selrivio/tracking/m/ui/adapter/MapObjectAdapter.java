/*
 * Turns units for the map into osmdroid markers and hands clicks on them back to a listener
 * supplied by the caller. The constructor loads the drawables, text size and colours once, and
 * every marker shares them. createUnitMarker applies the shared defaults. bindUnitMarker then
 * fills in one unit's name, position, heading and motion state, plus a pin and title colour chosen
 * by how long ago the unit last reported. The bound unit is stored as the marker's related object,
 * which onMarkerClick reads back for the listener.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.widget.MyMapView;
import com.selrivio.tracking.m.ui.widget.UnitMarker;
import com.squareup.picasso.Picasso;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class MapObjectAdapter extends MyMapView.UnitAdapter<GroupUnitDao.UnitForMap, UnitMarker> implements Marker.OnMarkerClickListener {

    private Drawable pinIcon = null;
    private Drawable pinIconOff1 = null;
    private Drawable pinIconOff2 = null;
    private Drawable defIcon = null;
    private Drawable titleBgIcon = null;
    private Drawable bearingIcon = null;
    private Drawable trackBearingIcon = null;
    private int sizeMarkerText;
    private int titleColorGreen;
    private int titleColorYellow;
    private int titleColorRed;
    private int titleColorBlack;
    private int unitExtraIconsOffset;
    /**
     * Receives the unit behind a tapped marker; it may be null, and then clicks are still reported
     * as handled.
     */
    OnMarkerClickListener mListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(GroupUnitDao.UnitForMap unit);
    }

    public MapObjectAdapter(Context context, OnMarkerClickListener listener) {
        super(context);

        pinIcon = ContextCompat.getDrawable(context, R.drawable.map_unit_icon_layer);
        pinIconOff1 = ContextCompat.getDrawable(context, R.drawable.map_unit_icon_layer_off1);
        pinIconOff2 = ContextCompat.getDrawable(context, R.drawable.map_unit_icon_layer_off2);
        defIcon = ContextCompat.getDrawable(context, R.drawable.unit_list_icon_box_layer_3_default_unit_icon);
        titleBgIcon = ContextCompat.getDrawable(context, R.drawable.marker_name_bg);
        bearingIcon = ContextCompat.getDrawable(context, R.drawable.map_unit_icon_status_layer);
        sizeMarkerText = context.getResources().getDimensionPixelSize(R.dimen.markerTextSize);
        titleColorGreen = ContextCompat.getColor(context, R.color.colorGreen);
        titleColorYellow = ContextCompat.getColor(context, R.color.colorYellow);
        titleColorRed = ContextCompat.getColor(context, R.color.colorRed);
        titleColorBlack = ContextCompat.getColor(context, R.color.colorBlack);
        mListener = listener;
    }

    /**
     * Sets only the defaults every marker shares; the adapter registers itself as click listener,
     * so each marker's click goes through onMarkerClick.
     */
    @Override
    protected UnitMarker createUnitMarker(MyMapView mapView) {
        UnitMarker marker = new UnitMarker(mapView);

        marker.setInnerIcon(defIcon);
        marker.setIcon(pinIcon);
        marker.setTitleBg(titleBgIcon);
        marker.setAnchor(0.5f, 0.91071427f);
        marker.setTextSize(sizeMarkerText);
        marker.setCourseIcon(bearingIcon);

        marker.setOnMarkerClickListener(this);

        return marker;
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        // The related object is the unit set in bindUnitMarker; the listener's return value
        // decides whether the click counts as handled, and with no listener the click is always
        // consumed.
        if (mListener != null) {
            GroupUnitDao.UnitForMap relatedObject = (GroupUnitDao.UnitForMap) marker.getRelatedObject();
            return mListener.onMarkerClick(relatedObject);
        }
        return true;
    }

    @Override
    protected void bindUnitMarker(GroupUnitDao.UnitForMap unit, UnitMarker marker) {

        String title = unit.getName();
        marker.setRelatedObject(unit);
        marker.setTitle(title, getUnitTitleColor(unit.getLastMessageTime()));
        GeoPoint point = new GeoPoint(unit.getLat(), unit.getLon());
        marker.setPosition(point);
        // A missing bearing leaves the marker at 0; intValue drops the fraction, e.g. 45.7 becomes
        // 45.
        marker.setRotation(unit.getBearing() == null ? 0 : unit.getBearing().intValue());
        // A null speed marks the motion state unknown; any speed above 0 marks the unit moving,
        // and exactly 0 marks it stopped.
        if (unit.getSpeed() != null) {
            marker.setUnknownState(false);
            Log.e("kerta_ae", "отработал метод bindUnitMarker " + title + ", " + point.toIntString());
            marker.setMoving(unit.getSpeed() > 0);
        } else {
            marker.setUnknownState(true);
        }

        marker.setIcon(getMarkerColoredBg(unit.getLastMessageTime()));
        marker.setAnchor(0.5f, 0.91071427f);

        // defIcon shows while loading and on failure; the image is scaled to map_unit_icon_size on
        // both sides, centre-cropped and delivered to the marker itself.
        Picasso.get().load(fixIconUrl(unit.getIcon()))
                .error(defIcon)
                .placeholder(defIcon)
                .resizeDimen(R.dimen.map_unit_icon_size, R.dimen.map_unit_icon_size)
                .centerCrop()
                .into(marker);
    }

    /**
     * Missing and empty paths both come back as null, so Picasso gets no path rather than an empty
     * one.
     */
    private String fixIconUrl(String vIconUrl) {
        if ((vIconUrl == null) || (vIconUrl.length() <= 0)) {
            return null;
        } else return vIconUrl;
    }

    private int getUnitTitleColor(Long lastMessageTime) {
        // цвет текста названия ТС: зеленый, при обновлении менее 15 мин назад (900с), желтый, от 15 мин до 1 часа (3600с), красный, более 1 часа назад
        int color = titleColorBlack;
        // Timestamps are in seconds, matching now. Null or 0 leaves the title black; e.g. a report
        // 1200 s ago gives yellow, and a future timestamp gives a negative diff and so green.
        if (lastMessageTime != null && lastMessageTime != 0) {
            long now = System.currentTimeMillis() / 1000;
            long diff = now - lastMessageTime;
            if (diff <= 900) {
                color = titleColorGreen;
            } else {
                if (diff > 900 && diff <= 3600) {
                    color = titleColorYellow;
                } else {
                    if (diff > 3600) {
                        color = titleColorRed;
                    }
                }
            }
        }
        return color;
    }

    private Drawable getMarkerColoredBg(Long lastMessageTime) {
        // фон маркера ТС: обычный, при обновлении менее 15 мин назад (900с), off1, от 15 мин до 1 часа (3600с), off2, более 1 часа назад
        Drawable id = pinIcon;
        // Unlike the title colour, a null time counts as 0, so diff equals the whole epoch time in
        // seconds and the pin is always pinIconOff2.
        long last = lastMessageTime != null ? lastMessageTime : 0;
        long now = System.currentTimeMillis() / 1000;
        long diff = now - last;
        if (diff <= 900) {
            id = pinIcon;
        } else if (diff > 900 && diff <= 3600) {
            id = pinIconOff1;
        } else if (diff > 3600) {
            id = pinIconOff2;
        }
        return id;
    }
}
