/*
 * Supplies a unit's track to the map from the VM_TrackSummary passed to setData: the route line,
 * start and finish flags, and markers for stops and parkings. Line colour and width come from
 * MainPrefs, and the duration unit labels come from string resources; the constructor reads both.
 * The create hooks build blank ParkingMarkers with an icon and an info window. The bind hooks
 * place each marker at its point and fill the title with the start time and the snippet with the
 * formatted duration. The stop and park counts are 0 until setData is called, while the start,
 * finish and route methods read mData directly.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackParkingPoint;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.widget.MyMapView;
import com.selrivio.tracking.m.ui.widget.ParkingInfoWindow;
import com.selrivio.tracking.m.ui.widget.ParkingMarker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class MapTrackAdapter extends MyMapView.TrackAdapter<GroupUnitDao.UnitForMap, ParkingMarker> implements Marker.OnMarkerClickListener {

    private Drawable startIcon;
    private Drawable finishIcon;
    private Drawable parkIcon;
    private Drawable stopIcon;
    /**
     * Pattern for stop and parking titles, formatted in the default locale.
     */
    private String dataFormat = "HH:mm:ss dd MMM yyyy";
    private VM_TrackSummary mData = null;
    private String days = "d";
    private String hours = "h";
    private String minutes = "m";
    private String seconds = "s";

    public MapTrackAdapter(Context context) {
        super(context);
        stopIcon = ContextCompat.getDrawable(context, R.drawable.ic_stop_selector);
        parkIcon = ContextCompat.getDrawable(context, R.drawable.ic_parking_selector);
        startIcon = ContextCompat.getDrawable(context, R.drawable.ic_start_selector);
        finishIcon = ContextCompat.getDrawable(context, R.drawable.ic_finish_selector);

        trackColor = MainPrefs.INSTANCE.getTrackColor();
        lineWidth = MainPrefs.INSTANCE.getTrackWidth();

        days = context.getString(R.string.days);
        hours = context.getString(R.string.hours);
        minutes = context.getString(R.string.minutes);
        seconds = context.getString(R.string.seconds);
    }

    /**
     * Replacing the summary calls notifyDataSetChanged so the base adapter learns the data
     * changed.
     */
    public void setData (VM_TrackSummary data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getStopsCount() {
        return mData != null ? mData.getStopsList().size() : 0;
    }

    @Override
    public int getParkCount() {
        return mData != null ? mData.getParkingList().size() : 0;
    }

    /**
     * Valid only for a position below getStopsCount(), which is 0 while there is no data.
     */
    private VM_TrackParkingPoint getStop(int position) {
        return mData.getStopsList().get(position);
    }

    private VM_TrackParkingPoint getPark(int position) {
        return mData.getParkingList().get(position);
    }

    @Override
    protected ParkingMarker createStopMarker(MyMapView mapView) {
        // Reloads the stop drawable from the map view's context for each new marker, overwriting
        // the one read in the constructor.
        stopIcon = ContextCompat.getDrawable(mapView.getContext(), R.drawable.ic_stop_selector);

        ParkingMarker marker = new ParkingMarker(mapView);
        marker.setIcon(stopIcon);
        marker.setInfoWindow(new ParkingInfoWindow(R.layout.map_stop_bubble, mapView));
        return marker;
    }

    @Override
    protected void bindStopMarker(int stopPosition, ParkingMarker marker) {
        VM_TrackParkingPoint point = getStop(stopPosition);
        // Stop times are in seconds: diff is the stop length in seconds, and the start time is
        // multiplied by 1000 for the millisecond date formatter.
        long diff = point.endStopTime - point.beginStopTime;
        marker.setPosition(new GeoPoint(point.lat, point.getLon()));
        String time = new SimpleDateFormat(dataFormat, Locale.getDefault()).format(point.beginStopTime * 1000L);
        marker.setTitle(time);
        marker.setSnippet(timeDiffFormat(diff));
    }

    @Override
    protected ParkingMarker createParkMarker(MyMapView mapView) {
        parkIcon = ContextCompat.getDrawable(mapView.getContext(), R.drawable.ic_parking_selector);

        ParkingMarker marker = new ParkingMarker(mapView);
        marker.setIcon(parkIcon);
        marker.setInfoWindow(new ParkingInfoWindow(R.layout.map_stop_bubble, mapView));
        return marker;
    }

    @Override
    protected void bindParkingMarker(int position, ParkingMarker marker) {
        VM_TrackParkingPoint point = getPark(position);
        // Same as bindStopMarker, but reads the parking list.
        long diff = point.endStopTime - point.beginStopTime;
        marker.setPosition(new GeoPoint(point.lat, point.getLon()));
        String time = new SimpleDateFormat(dataFormat, Locale.getDefault()).format(point.beginStopTime * 1000L);
        marker.setTitle(time);
        marker.setSnippet(timeDiffFormat(diff));
    }

    @Override
    protected ParkingMarker getStartMarker(MyMapView mapView) {
        // Start uses the first track point and finish the last; with one point both land on the
        // same spot, and with no points no marker is returned.
        if (mData.getPoints() != null && mData.getPoints().size() > 0) {
            VM_Message p = mData.getPoints().get(0);
            Long time = p.getTime();
            // A null time makes buildMarker attach no info window or title, so the flag shows only
            // its icon.
            ParkingMarker m = buildMarker(mapView, p.getLat(), p.getLon(), null, startIcon);
            m.setAnchor(0.21428572f, 0.85714287f);
            return m;
        }
        return null;
    }

    @Override
    protected ParkingMarker getFinishMarker(MyMapView mapView) {
        if (mData.getPoints() != null && mData.getPoints().size() > 0) {
            VM_Message p = mData.getPoints().get(mData.getPoints().size()-1);
            Long time = p.getTime();
            ParkingMarker m = buildMarker(mapView, p.getLat(), p.getLon(), null, finishIcon);
            m.setAnchor(0.21428572f, 0.85714287f);
            return m;
        }
        return null;
    }

    private ParkingMarker buildMarker(MapView mapView, double lat, double lon, Long time, Drawable icon) {
        ParkingMarker marker = new ParkingMarker(mapView);
        marker.setPosition(new GeoPoint(lat, lon));
        marker.setIcon(icon);
        // The info window is cleared first; only a non-null time adds the start-track bubble and
        // an HH:mm:ss dd/MM title.
        marker.setInfoWindow(null);
        if (time != null) {
            marker.setInfoWindow(new ParkingInfoWindow(R.layout.map_start_track_bubble, mapView));
            marker.setTitle(new SimpleDateFormat("HH:mm:ss dd/MM", Locale.getDefault()).format(time * 1000L));
        }
        return marker;
    }

    @Override
    public List<GeoPoint> getRoute() {
        // Maps each track message to a GeoPoint in order, with the list sized up front to the
        // point count.
        List<GeoPoint> codes = new ArrayList<>(mData.getPoints().size());
        for (VM_Message message : mData.getPoints()) {
            codes.add(new GeoPoint(message.getLat(), message.getLon()));
        }
        return codes;
    }

    /**
     * Reports every click on a track marker as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        GroupUnitDao.UnitForMap unit = (GroupUnitDao.UnitForMap) marker.getRelatedObject();
        return true;
    }

    /**
     * Builds a duration from seconds, with a leading space before each part; once a larger unit
     * appears, smaller ones are shown even when 0. E.g. 3725 gives " 1h 2m 5s" with the localized
     * labels, 86400 gives " 1d 0h 0m 0s", and 0 or a negative value gives an empty string.
     */
    private String timeDiffFormat(long result) {
        StringBuilder builder = new StringBuilder();

        int day = (int)result / (86400);
        if (day > 0) {
            builder.append(String.format(" %d%s", day, days));
        }

        // Each step subtracts the whole units just printed, so the next division sees only the
        // remainder.
        result -= (day * 86400);

        int hour = (int) result / (3600);
        if (day > 0 || hour > 0) {
            builder.append(String.format(" %d%s", hour, hours));
        }

        result -= (hour * 3600);
        int min = (int) result / 60;
        if (day > 0 || hour > 0 || min > 0) {
            builder.append(String.format(" %d%s", min, minutes));
        }

        result -= (min * 60);
        int sec = (int) result;
        if (day > 0 || hour > 0 || min > 0 || sec > 0) {
            builder.append(String.format(" %d%s", sec, seconds));
        }

        return builder.length() > 0 ? builder.toString() : "";
    }
}
