/*
 * Pushes bound map data into MyMapView: geo-zones, unit markers, a track summary and a camera
 * focus. Each method is a no-op when its data or its target adapter is missing, except zones,
 * which are cleared.
 */
package com.selrivio.tracking.m.ui.bindings;

import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.engine.view_model.view_model.MapViewModel;
import com.selrivio.tracking.m.ui.adapter.MapTrackAdapter;
import com.selrivio.tracking.m.ui.widget.MyMapView;

import java.util.ArrayList;
import java.util.List;

public class MapBindingUtils {

    public static void setMapZones(MyMapView mapView, List<GeoZone> geoZones) {
        // A null list clears the shown zones by passing an empty list.
        if (geoZones != null)
            mapView.showGeoZones(geoZones);
        else
            mapView.showGeoZones(new ArrayList<>());
    }

    public static void setMapObjects(MyMapView mapView, List<GroupUnitDao.UnitForMap> mapList) {
        // Markers are skipped until the map view has a marker adapter, and a null list keeps the
        // current markers.
        if (mapView.getMarkerAdapter() != null && mapList != null)
            mapView.getMarkerAdapter().submitList(mapList);
    }

    public static void setMapTrack(MyMapView mapView, VM_TrackSummary trackSummary) {
        // Only a track adapter of type MapTrackAdapter receives the summary; any other adapter
        // type is ignored.
        if (mapView.getTrackAdapter() != null && mapView.getTrackAdapter() instanceof MapTrackAdapter && trackSummary != null)
            ((MapTrackAdapter) mapView.getTrackAdapter()).setData(trackSummary);
    }

    public static void setFocus(MyMapView mapView, MapViewModel.FocusPoint focusPoint) {
        // A null focus point leaves the camera where it is; isZoom decides whether focusOn may
        // change the zoom.
        if (focusPoint != null)
            mapView.focusOn(focusPoint.getLeftTop(), focusPoint.getRightBottom(), focusPoint.isZoom());
    }

}
