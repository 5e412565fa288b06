/*
 * A map view built on osmdroid MapView that stacks its overlays. These are a track line with
 * direction arrows, stop, parking and start/finish markers, the device location, clustered unit
 * markers, geo zones and a traffic tile layer. It swaps the base tile source according to a
 * map-type string. Two nested adapters feed it data: UnitAdapter.submitList rebuilds the unit
 * markers, and TrackAdapter.notifyDataSetChanged rebuilds the route and its markers. Both call
 * back through the view, so setMarkerAdapter or setTrackAdapter must run first. Center and zoom
 * are saved to MainPrefs on detach and restored on attach. Fitting a bounding box is posted to the
 * view's queue, picks an integer zoom and shifts the center latitude by a cached offset.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Point;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.tileprovider.GeliosTileProvider;
import com.selrivio.tracking.m.ui.tileprovider.GoMapProvider;
import com.selrivio.tracking.m.ui.tileprovider.GoogleMapProvider;
import com.selrivio.tracking.m.ui.tileprovider.NavitelProvider;
import com.selrivio.tracking.m.ui.tileprovider.VisicomProvider;
import com.selrivio.tracking.m.ui.tileprovider.WikimapiaProvider;
import com.selrivio.tracking.m.ui.tileprovider.YandexMapProvider;
import com.selrivio.tracking.m.ui.tileprovider.YandexTilesOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class MyMapView extends MapView {

    /** Traffic layer */
    private TilesOverlay trafficTilesOverlay = null;
    /** Дополнительный слой для гибридной карты от Yandex. */
    private YandexTilesOverlay yandexHybridOverlay = null;
    /** Max zoom level used when fitting a bounding box */
    private int maxUnitZoomLevel = 16;

    /** Layer containing geo zones*/
    FolderOverlay zoneLayer;
    /** Layer containing unit markers*/
    UnitMarkersClusterer markersLayer;

    /** Layer containing stop markers*/
    ParkingMarkersClusterer stopMarkers;
    /** Layer containing parking markers*/
    ParkingMarkersClusterer parkingMarkers;
    /** Layer containing markers locating on the path start and finish*/
    ParkingMarkersClusterer edgeMarkers;
    /** Layer containing GeoZones */
    FolderOverlay newZoneLayer = new FolderOverlay();

    /**
     * Track route line; initLayers disables its info window, and invalidateTrack replaces its
     * points, color and width on every track rebuild.
     */
    private Polyline pathOverlay;
    /** Layer containing direction markers showing move along path*/
    private DirectionMarkersClusterer trackDirectionLayer;

    /**
     * Selects the base tile source in setMapType and the traffic provider in
     * setTrafficTilesOverlay. Only the four "yandex_" values tested there get Yandex traffic;
     * every other value gets Google traffic.
     */
    String mMapType = "google_standard";

    /**
     * Holds the latitude offset cached by calculateCenterOffset; it is valid only while
     * offsetYValidForZoom equals the zoom asked for.
     */
    private double offsetX = 0;
    /**
     * Vertical fraction of the map height used by calculateCenterOffset; 0.5 gives a zero offset.
     */
    private float mWeightY = 0.5f;
    /**
     * The zoom for which the cached offset was computed; -1 marks the cache stale so the next
     * calculateCenterOffset call recomputes it.
     */
    private double offsetYValidForZoom = -1;
    /** Global colors for geo zones */
    private int colorZoneFill, colorZoneStroke;
    /**
     * The zone colors, stroke width, text size and title background are read once in initLayers
     * and applied to every zone in createMapZone.
     */
    private int widthZoneStroke;
    private int sizeZoneText;
    private Drawable titleBgIcon;
    // ===========================================================
    // Constructors
    // ===========================================================


    public MyMapView(final Context context) {
        this(context, null, null, null);
    }

    public MyMapView(final Context context, final AttributeSet attrs) {
        this(context, null, null, attrs);
    }

    public MyMapView(final Context context, final MapTileProviderBase tileProvider) {
        this(context, tileProvider, null);
    }

    public MyMapView(final Context context, final MapTileProviderBase aTileProvider, final Handler tileRequestCompleteHandler) {
        this(context, aTileProvider, tileRequestCompleteHandler, null);
    }

    public MyMapView(final Context context, final MapTileProviderBase aTileProvider, final Handler tileRequestCompleteHandler, final AttributeSet attrs) {
        // Hardware acceleration defaults to the value in the osmdroid Configuration singleton;
        // every shorter constructor ends up here with nulls for the parts it lacks.
        this(context, aTileProvider, tileRequestCompleteHandler, attrs, Configuration.getInstance().isMapViewHardwareAccelerated());
    }

    /**
     * initLayers runs after super so the overlays go into the overlay list that MapView has
     * already created; pinch zoom is enabled and the on-screen zoom buttons are hidden.
     */
    public MyMapView(final Context context, final MapTileProviderBase aTileProvider, final Handler tileRequestCompleteHandler, final AttributeSet attrs, boolean hardwareAccelerated) {
        super(context, aTileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);

        setMultiTouchControls(true);
        setBuiltInZoomControls(false);

        initLayers();
    }

    /**
     * osmdroid draws overlays in list order, so the add order sets stacking. It is direction
     * arrows, path, parking, start/finish, stops, my location, then unit markers on top. zoneLayer
     * is created here but not added; setZonesVisible adds it.
     */
    private void initLayers() {
        colorZoneFill = ContextCompat.getColor(getContext(), R.color.colorZoneFill);
        colorZoneStroke = ContextCompat.getColor(getContext(), R.color.colorZoneStroke);
        widthZoneStroke = getResources().getDimensionPixelSize(R.dimen.zoneStrokeWidth);
        sizeZoneText = getResources().getDimensionPixelSize(R.dimen.zoneTextSize);
        titleBgIcon = ContextCompat.getDrawable(getContext(), R.drawable.marker_name_bg);


        zoneLayer = new FolderOverlay();
        trackDirectionLayer = new DirectionMarkersClusterer(getContext());
        getOverlays().add(trackDirectionLayer);
        pathOverlay = new Polyline(this);
        getOverlays().add(pathOverlay);
        // Both the info window location and the window are cleared, so tapping the track line
        // opens no popup.
        pathOverlay.setInfoWindowLocation(null);
        pathOverlay.setInfoWindow(null);
        parkingMarkers = new ParkingMarkersClusterer(getContext());
        getOverlays().add(parkingMarkers);
        edgeMarkers = new ParkingMarkersClusterer(getContext());
        getOverlays().add(edgeMarkers);
        stopMarkers = new ParkingMarkersClusterer(getContext());
        getOverlays().add(stopMarkers);
        GpsMyLocationProvider locationProvider = new GpsMyLocationProvider(getContext());
        myLocationOverlay = new MyLocationNewOverlay(locationProvider, this);
        getOverlays().add(myLocationOverlay);
        // The listener returns false, reporting the marker click as not handled here.
        markersLayer = new UnitMarkersClusterer(getContext(), new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                return false;
            }
        });
        markersLayer.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.marker_cluster));
        getOverlays().add(markersLayer);
    }

    /**
     * The traffic overlay is built here for the current map type but not added to the overlays;
     * showTraffic does that. The last saved center and zoom are then restored.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTrafficTilesOverlay();
        restoreLastMapPosition();
    }

    /**
     * Saving on detach pairs with the restore in onAttachedToWindow, so the next map view opens
     * where this one left off.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        saveLastMapPosition();
    }


    @Override
    public void onResume() {
        super.onResume();

        // onPause shuts down the traffic tile provider, so a fresh overlay is built for the
        // current map type.
        if (trafficTilesOverlay != null) {
            setTrafficTilesOverlay();
        }

        // Location drawing follows the saved preference; onPause always turns it off, so it is
        // re-enabled here.
        if (MainPrefs.INSTANCE.getShowMyPosition()) {
            switchMyLocationOn();
        } else {
            switchMyLocationOff();
        }
    }

    /**
     * The traffic overlay is removed and detached before super.onPause. Detaching shuts down its
     * tile provider, which is why onResume builds a new one.
     */
    @Override
    public void onPause() {
        if (trafficTilesOverlay != null) {
            if (getOverlays().contains(trafficTilesOverlay)) {
                getOverlays().remove(trafficTilesOverlay);
            }
            trafficTilesOverlay.onDetach(this);
        }
        switchMyLocationOff();
        super.onPause();
    }

    /**
     * Center and zoom are stored as floats, so they keep roughly seven significant digits of the
     * doubles the view holds.
     */
    private void saveLastMapPosition() {
        IGeoPoint map = getMapCenter();
        MainPrefs.INSTANCE.setMapLastPositionLat((float) map.getLatitude());
        MainPrefs.INSTANCE.setMapLastPositionLong((float) map.getLongitude());
        MainPrefs.INSTANCE.setMapLastZoomLevel((float) getZoomLevelDouble());
    }

    /**
     * Center is set before zoom, and the zoom comes straight from the saved float value.
     */
    private void restoreLastMapPosition() {
        GeoPoint position = new GeoPoint(MainPrefs.INSTANCE.getMapLastPositionLat(), MainPrefs.INSTANCE.getMapLastPositionLong());
        getController().setCenter(position);
        getController().setZoom(MainPrefs.INSTANCE.getMapLastZoomLevel());
    }

    /**
     * Moves the center to the unit's coordinates and leaves the zoom unchanged.
     */
    private void setCenterUnit(GroupUnitDao.UnitForMap unitForMap) {
        GeoPoint geoPoint = new GeoPoint(unitForMap.getLat(), unitForMap.getLon());
        Log.e("kerta_ae", "отработал метод setCenterUnit");
        getController().setCenter(geoPoint);
    }

    /**
     * Each call replaces trafficTilesOverlay with a new overlay and provider; callers that had one
     * attached detach it first.
     */
    private void setTrafficTilesOverlay() {
        if (mMapType.equals("yandex_standard") || mMapType.equals("yandex_satellite") || mMapType.equals("yandex_hybrid") || mMapType.equals("yandex_people")) {
            setYandexTrafficTilesOverlay();
        }else {
            setGoogleTrafficTilesOverlay();
        }
    }

    /**
     * The transparent loading background lets the base map show through while traffic tiles are
     * still loading.
     */
    private void setGoogleTrafficTilesOverlay() {
        GoogleMapProvider tileSource = new GoogleMapProvider("GoogleTrafficProvider", GoogleMapProvider.TRAFFIC);
        MapTileProviderBasic provider = new MapTileProviderBasic(getContext());
        provider.setTileSource(tileSource);
        trafficTilesOverlay = new TilesOverlay(provider, getContext());
        trafficTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Same as the Google variant, but with Yandex traffic tiles drawn through YandexTilesOverlay.
     */
    private void setYandexTrafficTilesOverlay() {
        YandexMapProvider tileSource = new YandexMapProvider("YandexTrafficProvider", YandexMapProvider.TRAFFIC);
        MapTileProviderBasic provider = new MapTileProviderBasic(getContext());
        provider.setTileSource(tileSource);
        trafficTilesOverlay = new YandexTilesOverlay(provider, getContext());
        trafficTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Turns on location updates and the accuracy circle. The preference is not changed here;
     * focusOnLocation and onResume handle that.
     */
    public void switchMyLocationOn() {
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.setDrawAccuracyEnabled(true);
        myLocationOverlay.getMyLocation();
    }

    public void switchMyLocationOff() {
        myLocationOverlay.disableMyLocation();
        myLocationOverlay.setDrawAccuracyEnabled(false);
    }

    /**
     * Enabling from here also saves the preference as on. If the provider has no fix yet,
     * getMyLocation returns null and the map does not move; a later call is needed once a fix
     * arrives.
     */
    public void focusOnLocation() {
        // If layer for showing my current location was not initialised earlier
        if (!myLocationOverlay.isMyLocationEnabled()) {
            MainPrefs.INSTANCE.setShowMyPosition(true);
            switchMyLocationOn();
        }

        final GeoPoint currentLocation = myLocationOverlay.getMyLocation();
        if (currentLocation != null) {
            getController().setZoom(17.0);
            getController().setCenter(currentLocation);
        }
    }
    /** Layer for visualization my current location */
    MyLocationNewOverlay myLocationOverlay;

    /**
     * Drops the old traffic overlay, sets DPI scaling and the zoom floor for the type, and builds
     * a new traffic overlay, which is not added. It then creates a new base provider with a tile
     * source chosen by type and swaps it in. It also removes any previous Yandex hybrid layer.
     * Yandex types use unscaled tiles and a minimum zoom of 3, and the view zooms up to 3 if it is
     * below.
     */
    public void setMapType(String type) {
        mMapType = type;
        if (getOverlays().contains(trafficTilesOverlay)) {
            getOverlays().remove(trafficTilesOverlay);
        }
        if (this.trafficTilesOverlay != null) {
            this.trafficTilesOverlay.onDetach(this);
        }
        if(mMapType.equals("yandex_standard") || mMapType.equals("yandex_satellite") || mMapType.equals("yandex_hybrid") || mMapType.equals("yandex_people")){
            setTilesScaledToDpi(false);

            setMinZoomLevel(3d);
            if(getZoomLevelDouble() < 3d) {
                getController().zoomTo(3d);
            }

            setYandexTrafficTilesOverlay();
        }else{
            setTilesScaledToDpi(true);
            setMinZoomLevel(1d);
            setGoogleTrafficTilesOverlay();
        }
        MapTileProviderBasic original = new MapTileProviderBasic(getContext());
        // The new provider shares the view's tile-request handler, so tiles that finish loading
        // trigger a redraw of this view.
        original.setTileRequestCompleteHandler(getTileRequestCompleteHandler());
        TilesOverlay newTilesOverlay = new TilesOverlay(original, getContext());

        // The hybrid layer from an earlier "yandex_hybrid" call is removed and detached so
        // switching away does not leave labels over the new base map.
        if (getOverlays().contains(yandexHybridOverlay)){
            getOverlays().remove(yandexHybridOverlay);
            this.yandexHybridOverlay.onDetach(this);
        }

        // The maximum zoom is 18 unless the chosen case raises it to 19.
        setMaxZoomLevel(18d);
        switch (mMapType) {
            case "yandex_standard":
                newTilesOverlay = new YandexTilesOverlay(original, getContext());
                original.setTileSource(new YandexMapProvider("YandexStandard", YandexMapProvider.STANDARD));
                setMaxZoomLevel(19d);
                break;
            case "yandex_satellite":
                newTilesOverlay = new YandexTilesOverlay(original, getContext());
                original.setTileSource(new YandexMapProvider("YandexSatellite", YandexMapProvider.SATELLITE));
                setMaxZoomLevel(19d);
                break;
            case "wikimapia":
                original.setTileSource(new WikimapiaProvider());
                break;
            case "visicom":
                original.setTileSource(new VisicomProvider());
                break;
            case "mapnik":
                original.setTileSource(GeliosTileProvider.tile);
                break;
            case "gurtam_pro":
                original.setTileSource(TileSourceFactory.CLOUDMADESTANDARDTILES);
                break;
            case "gurtam_hosting":
                original.setTileSource(TileSourceFactory.USGS_TOPO);
                break;
            case "navitel":
                original.setTileSource(new NavitelProvider());
                break;
            case "yandex_people":
                newTilesOverlay = new YandexTilesOverlay(original, getContext());
                original.setTileSource(new YandexMapProvider("YandexPeople", YandexMapProvider.PEOPLE));
                break;
            case "gomap":
                original.setTileSource(new GoMapProvider());
                break;
            case "google_standard":
                original.setTileSource(new GoogleMapProvider("GoogleMapStandard", GoogleMapProvider.STANDARD));
                setMaxZoomLevel(19d);
                break;
            // Hybrid draws Yandex satellite tiles as the base and adds a separate transparent
            // hybrid tile layer. That layer is appended to the end of the overlay list, so it
            // draws over the overlays added before it.
            case "yandex_hybrid":
                YandexMapProvider yt = new YandexMapProvider("YandexHybrid", YandexMapProvider.HYBRID);
                MapTileProviderBasic provider = new MapTileProviderBasic(getContext());
                provider.setTileSource(yt);
                yandexHybridOverlay = new YandexTilesOverlay(provider, getContext());
                yandexHybridOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
                getOverlayManager().add(yandexHybridOverlay);
                newTilesOverlay = new YandexTilesOverlay(original, getContext());
                original.setTileSource(new YandexMapProvider("YandexSatellite", YandexMapProvider.SATELLITE));
                setMaxZoomLevel(19d);
                break;

            case "google_hybrid":
                original.setTileSource(new GoogleMapProvider("GoogleMapHybrid", GoogleMapProvider.HYBRID));
                setMaxZoomLevel(19d);
                break;
            case "google_satellite":
                original.setTileSource(new GoogleMapProvider("GoogleMapSatellite", GoogleMapProvider.SATELLITE));
                setMaxZoomLevel(19d);
                break;
            // Any unrecognised type falls back to the same tile source as "mapnik".
            default:
                original.setTileSource(GeliosTileProvider.tile);
                break;
        }


        // The current base tiles overlay is detached before it is replaced so its tile provider is
        // shut down rather than left running.
        this.getOverlayManager().getTilesOverlay().onDetach(this);
        this.getOverlayManager().setTilesOverlay(newTilesOverlay);
    }

    /**
     * Traffic is inserted at the zone layer's index so it draws below the zones. When zones are
     * hidden, the zone layer is not in the list and traffic is appended at the end, above all
     * other overlays. Hiding simply removes it; the overlay object is kept.
     */
    public void showTraffic(final Boolean show) {
        if (show) {
            if (!getOverlays().contains(trafficTilesOverlay)) {
                int index = getOverlays().indexOf(zoneLayer);
                if (index < 0) {
                    getOverlays().add(trafficTilesOverlay);
                } else {
                    getOverlays().add(index, trafficTilesOverlay);
                }
            }
        } else {
            getOverlays().remove(trafficTilesOverlay);
        }
    }

    /**
     * Устанавливает центр прорисовки карты ниже, чем положение вертикального центра карты.
     * Другими словами центр прорисовки опускается вертикально по вертикали на долю weightY.
     * @param weightY положение центра прорисовки по вертикали, как доля высоты карты.
     */
    public void setCenterOffset(float weightY) {
        // The cached offset is invalidated only when the weight actually changes, forcing a
        // recompute on the next calculateCenterOffset.
        if (mWeightY != weightY) {
            mWeightY = weightY;
            offsetYValidForZoom = -1;
        }
    }

    /**
     * Эта функция рассчитывает смещение по широте центра прорисовки карты, которое
     * опускает центр прорисовки вниз на координату {@link #mWeightY} от центра карты.
     * Кэширует результат последнего вызова с тем, чтобы если опять вызвали с тем же zoom,
     * то не пересчитывало каждый раз.
     */
    protected double calculateCenterOffset(double zoom) {
        // The span is south minus north and therefore negative. With north 56 and south 55 the
        // span is -1; a weight of 0.75 gives -1 × 0.25 = -0.25, and 0.5 gives 0. The cache is
        // keyed on zoom alone, using the box visible when it is computed.
        if (zoom != offsetYValidForZoom) {
            double latitudeSpan = getBoundingBox().getLatSouth() - getBoundingBox().getLatNorth();
            offsetX = latitudeSpan * ((double) mWeightY - 0.5);
            offsetYValidForZoom = zoom;
        }
        return offsetX;
    }

    /**
     * Dynamically change center and zoom level to see all bounds.
     *
     * @param boundingBox to show by map
     */
    protected void moveToBoundingBox(BoundingBox boundingBox) {
        moveToBoundingBox(boundingBox, true);
    }

    /**
     * The work is posted to the view's queue, so getWidth, getHeight and the current zoom are read
     * when the runnable runs, not at call time. With withZoom false only the center moves, still
     * shifted by the offset for the current zoom.
     */
    protected void moveToBoundingBox(final BoundingBox boundingBox, final boolean withZoom) {
        post(new Runnable() {
            @Override
            public void run() {

                // Measures at the box edge nearest the equator, where a degree of longitude is
                // widest. For south 50 and north 60 this is 50. Absolute values mirror a southern
                // box into the north, which gives the same distances.
                double maxLat = Math.min(Math.abs(boundingBox.getLatSouth()), Math.abs(boundingBox.getLatNorth()));

                GeoPoint northEast = new GeoPoint(maxLat, boundingBox.getLonEast());
                GeoPoint west = new GeoPoint(maxLat, boundingBox.getLonWest());

                double width = west.distanceToAsDouble(northEast);
                // Height is the north–south distance of the full latitude span along the east
                // edge, starting at maxLat.
                double height = new GeoPoint(maxLat + boundingBox.getLatitudeSpan(), boundingBox.getLonEast()).distanceToAsDouble(northEast);

                IMapController controller = getController();
                final GeoPoint center = boundingBox.getCenterWithDateLine();
                double currentZoom = MyMapView.this.getZoomLevelDouble();
                if (withZoom) {
                    // Takes the larger meters-per-pixel need of the two axes so both fit. For
                    // example, a 20000 m width over 1000 px and a 30000 m height over 1500 px both
                    // need 20 m/px.
                    double requiredGroundResolution = Math.max(width / getWidth(),
                            height / getHeight());
                    // The zoom is capped at maxUnitZoomLevel (16), and the minimum zoom is
                    // truncated to an int as the floor.
                    currentZoom = MyMapView.this.calculateZoom(center.getLatitude(), requiredGroundResolution, maxUnitZoomLevel, (int) getMinZoomLevel());
                    controller.setZoom(currentZoom);
                }
                // The box center is shifted by the vertical offset so the box sits at mWeightY of
                // the height rather than at the middle.
                center.setLatitude(center.getLatitude() + MyMapView.this.calculateCenterOffset(currentZoom));
                controller.setCenter(center);
            }
        });
    }

    /**
     * Даёт оптимальный зум для достижения нужного масштаба в metersPerPixel, с учетом того,
     * что нельзя выставлять масштаб больше, чем maxZoom, и меньше, чем minZoom.
     */
    protected int calculateZoom(double latitude, double metersPerPixel, int maxZoom, int minZoom) {
        // Scans down from maxZoom and stops at the first zoom whose ground resolution is coarser
        // than the requested meters per pixel, so the box fits. If zoom 13 gives 19 m/px and 12
        // gives 38 m/px, a 20 m/px request stops at 12. A request of 0 m/px, from a one-point box,
        // stops at maxZoom; one coarser than minZoom can reach is clamped to minZoom.
        int currentZoom = maxZoom;
        for (; currentZoom >= minZoom ; currentZoom--) {
            if (TileSystem.GroundResolution(latitude, currentZoom) > metersPerPixel) {
                break;
            }
        }
        if (currentZoom < minZoom) {
            currentZoom = minZoom;
        }
        return currentZoom;
    }

    /**
     * The converted value is truncated toward zero by the int cast.
     */
    protected int dpToPx(int dp) {
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    private UnitAdapter mMarkerAdapter;

    public UnitAdapter getMarkerAdapter() {
        return mMarkerAdapter;
    }

    /**
     * Replaces any earlier unit adapter and wires the observer and map view into the new one;
     * submitList relies on that map view.
     */
    public void setMarkerAdapter(@NonNull UnitAdapter adapter) {
        setAdapterInternal(adapter);
        requestLayout();
    }

    /**
     * Unhooks the old adapter before storing the new one, so an old adapter no longer holds this
     * view or the observer.
     */
    private void setAdapterInternal(@NonNull UnitAdapter adapter) {
        if (mMarkerAdapter != null) {
            mMarkerAdapter.unregisterAdapterDataObserver(mObserver);
            mMarkerAdapter.detach(this);
        }
        mMarkerAdapter = adapter;
        if (mMarkerAdapter != null) {
            mMarkerAdapter.registerAdapterDataObserver(mObserver);
            adapter.attach(this);
        }

    }

    /**
     * Given to the unit adapter as its listener; its add appends a marker to the unit cluster
     * layer.
     */
    private MyMapViewObserver mObserver = new MyMapViewObserver() {
        @Override
        void add(Marker marker) {
            markersLayer.add(marker);
        }
    };

    /**
     * Unit markers are reused across submits by index. The list grows to the largest unit count
     * seen and is never trimmed, so a smaller list rebinds only its first entries.
     */
    ArrayList<Marker> unitMarkersCash = new ArrayList<>();
    /**
     * Clears the cluster and creates markers only for the shortfall. For example, with 3 cached
     * and 5 units, 2 are created. It binds item i to cached marker i, re-adds each marker and
     * redraws. A null or empty list leaves the cluster empty.
     */
    private void invalidateMarkers() {
        markersLayer.removeAll();
        if (unitMarkersCash.size() < mMarkerAdapter.getCount()) {
            for (int i = unitMarkersCash.size(); i < mMarkerAdapter.getCount(); i++) {
                Marker marker = mMarkerAdapter.createUnitMarker(MyMapView.this);
                unitMarkersCash.add(marker);
            }
        }

        for(int i = 0; i < mMarkerAdapter.getCount(); ++i) {
            final Marker marker = unitMarkersCash.get(i);

            mMarkerAdapter.bindUnitMarker(mMarkerAdapter.getItem(i), marker);
            mMarkerAdapter.getCount();
            markersLayer.add(marker);
        }

        markersLayer.invalidate();
        invalidate();
    }


    private TrackAdapter mTrackAdapter;
    /**
     * Given to the track adapter as its listener; its add also appends to the unit cluster layer.
     */
    private MapTrackViewObserver mTrackObserver = new MapTrackViewObserver() {
        @Override
        void add(Marker marker) {
            markersLayer.add(marker);
        }
    };

    public TrackAdapter getTrackAdapter() {
        return mTrackAdapter;
    }
    /**
     * Replaces any earlier track adapter the same way; notifyDataSetChanged relies on the map view
     * wired in here.
     */
    public void setTrackAdapter(@NonNull TrackAdapter adapter) {
        setAdapterInternal(adapter);
        requestLayout();
    }
    /**
     * Overload chosen by argument type; it keeps the track adapter separate from the unit adapter.
     */
    private void setAdapterInternal(@NonNull TrackAdapter adapter) {
        if (mTrackAdapter != null) {
            mTrackAdapter.unregisterAdapterDataObserver(mTrackObserver);
            mTrackAdapter.detach(this);
        }
        mTrackAdapter = adapter;
        if (mTrackAdapter != null) {
            mTrackAdapter.registerAdapterDataObserver(mTrackObserver);
            adapter.attach(this);
        }
    }

    /**
     * Rebuilds the whole track from the adapter: line style and points, a fit to the route, then
     * direction arrows, stops and parkings, each gated by a MainPrefs flag, then start and finish
     * markers.
     */
    private void invalidateTrack() {
        int color = mTrackAdapter.getLineColor();
        int width = mTrackAdapter.getLineWidth();

        parkingMarkers.clear();
        pathOverlay.getPoints().clear();
        pathOverlay.setColor(color);
        pathOverlay.getPaint().setStrokeWidth(width);

        List<GeoPoint> route = mTrackAdapter.getRoute();
        pathOverlay.setPoints(route);

        // An empty route leaves the view where it is; otherwise the map fits the route
        // asynchronously through moveToBoundingBox.
        if (route.size() > 0) {
            moveToBoundingBox(BoundingBox.fromGeoPoints(route));
        }

        // Arrows are cleared on every rebuild and redrawn only when the direction preference is
        // on, tinted by getTrackBearingIcon.
        trackDirectionLayer.getItems().clear();
        if (MainPrefs.INSTANCE.getTrackDirection()) {
            Drawable trackBearingIcon = mTrackAdapter.getTrackBearingIcon();
            trackDirectionLayer.setIcon(trackBearingIcon);
            trackDirectionLayer.setPoints(route);
            trackDirectionLayer.invalidate();
        }

        // The previous stop markers form a reuse pool. obtainStopMarker takes from it first and
        // creates new ones only when it is empty, and leftovers are detached. With 5 old markers
        // and 3 stops, 3 are reused and 2 detached.
        ArrayList<Marker> markersCashList = new ArrayList<>();
        markersCashList.addAll(stopMarkers.getItems());
        stopMarkers.clear();
        if (MainPrefs.INSTANCE.getTrackStops()) {
            for (int i = 0; i < mTrackAdapter.getStopsCount(); ++i) {
                Marker marker = obtainStopMarker(markersCashList);
                mTrackAdapter.bindStopMarker(i, marker);
                stopMarkers.add(marker);
            }
        }
        clearMarkerCash(markersCashList);

        // The same pooling is then applied to parking markers, using whatever the parking layer
        // holds at this point.
        markersCashList.addAll(parkingMarkers.getItems());
        parkingMarkers.clear();
        if (MainPrefs.INSTANCE.getTrackParking()) {
            for (int i = 0; i < mTrackAdapter.getParkCount(); ++i) {
                Marker marker = obtainParkingMarker(markersCashList);
                mTrackAdapter.bindParkingMarker(i, marker);
                parkingMarkers.add(marker);
            }
        }
        clearMarkerCash(markersCashList);

        // Start and finish markers come from the adapter on each rebuild; a null from either is
        // skipped.
        edgeMarkers.clear();
        Marker marker = mTrackAdapter.getStartMarker(this);
        if (marker != null)
            edgeMarkers.add(marker);
        marker = mTrackAdapter.getFinishMarker(this);
        if (marker != null)
            edgeMarkers.add(marker);

        invalidate();
    }

    /**
     * Takes from the end of the pool so each removal does not shift the list.
     */
    Marker obtainStopMarker(List<Marker> markersCashList) {
        if (markersCashList.size() > 0) {
            Marker marker = markersCashList.get(markersCashList.size() - 1);
            markersCashList.remove(markersCashList.size() - 1);
            return marker;
        } else {
            return mTrackAdapter.createStopMarker(this);
        }
    }
    /**
     * Same as obtainStopMarker, but it falls back to createParkMarker.
     */
    Marker obtainParkingMarker(List<Marker> markersCashList) {
        if (markersCashList.size() > 0) {
            Marker marker = markersCashList.get(markersCashList.size() - 1);
            markersCashList.remove(markersCashList.size() - 1);
            return marker;
        } else {
            return mTrackAdapter.createParkMarker(this);
        }
    }
    /**
     * Detaches each unused pooled marker and empties the list so the same list can serve as the
     * next pool.
     */
    void clearMarkerCash(List<Marker> markersCashList) {
        for (Marker marker : markersCashList) {
            marker.onDetach(this);
        }
        markersCashList.clear();
    }

    /**
     * Places arrow markers by route length. Under 2 points gives none. 2–11 points gives one arrow
     * on the middle segment; with 10 points that is segment 4→5. 12–47 points gives two; with 30
     * points they are 6→7 and 13→14. From 48 points on there is one arrow every 24 points; 100
     * points gives 4. A null icon gives an empty list.
     */
    private List<Marker> addDirectionMarker(List<GeoPoint> points) {
        List<Marker> markers = new ArrayList<>();
        final Drawable trackBearingIcon = mTrackAdapter.getTrackBearingIcon();
        if (trackBearingIcon != null) {
            trackBearingIcon.setColorFilter(mTrackAdapter.getLineColor(), PorterDuff.Mode.SRC_ATOP);
            markers = new ArrayList<>(points.size() / 24 + 1);

            if (points.size() < 2) {
                return markers;
            }
            if (points.size() < 12) {
                int index = points.size() / 2;
                GeoPoint start = points.get(index - 1);
                GeoPoint finish = points.get(index);
                Marker directionMarker = getDirectionMarker(start, finish, trackBearingIcon);
                markers.add(directionMarker);
            } else if (points.size() < 48) {
                int index = points.size() / 4;
                GeoPoint start = points.get(index - 1);
                GeoPoint finish = points.get(index);
                Marker directionMarker = getDirectionMarker(start, finish, trackBearingIcon);
                markers.add(directionMarker);

                index *= 2;
                start = points.get(index - 1);
                finish = points.get(index);
                directionMarker = getDirectionMarker(start, finish, trackBearingIcon);
                markers.add(directionMarker);
            } else if (points.size() >= 48) {
                for (int i = 24; i < points.size() - 1; i += 24) {
                    GeoPoint start = points.get(i - 1);
                    GeoPoint finish = points.get(i);
                    Marker marker = getDirectionMarker(start, finish, trackBearingIcon);
                    markers.add(marker);
                }
            }
        }
        return markers;
    }



    /**
     * The marker sits at the segment midpoint and is rotated by the start-to-finish bearing; the
     * centered anchor makes it turn about its own middle.
     */
    private Marker getDirectionMarker(GeoPoint start, GeoPoint finish, Drawable icon) {
        GeoPoint point = GeoPoint.fromCenterBetween(start, finish);
        Marker marker = buildMarker(point.getLatitude(), point.getLongitude(), icon);
        float rotation = (float) start.bearingTo(finish);
        marker.setAnchor(0.5f, 0.5f);
        marker.setRotation(rotation);

        return marker;
    }
    /**
     * Builds a ParkingMarker with no info window so tapping an arrow opens nothing.
     */
    private Marker buildMarker(double latitude, double longitude, Drawable icon) {
        Marker marker = new ParkingMarker(this);
        marker.setPosition(new GeoPoint(latitude, longitude));
        marker.setIcon(icon);
        marker.setInfoWindow(null);
        return marker;
    }

    /**
     * Showing appends the zone layer at the end of the list, which also sets where showTraffic
     * inserts traffic.
     */
    public void setZonesVisible(boolean show) {
        if (show) {
            if (!getOverlays().contains(zoneLayer)) {
                getOverlays().add(zoneLayer);
            }
        } else {
            getOverlays().remove(zoneLayer);
        }
    }

    /**
     * The last list given to showGeoZones; every change rebuilds all zones from it.
     */
    List<GeoZone> mZones;
    /**
     * The MapZone overlays currently in zoneLayer, kept so they can be removed and detached on the
     * next rebuild.
     */
    private List<MapZone> zonesList = new ArrayList<>();

    public void showGeoZones(List<GeoZone> zones) {
        mZones = zones;
        notifyZoneSetChanged();
        invalidate();
    }

    /**
     * Zones are rebuilt wholesale, not diffed; each one is added as visible.
     */
    private void notifyZoneSetChanged() {
        removeAllZones();
        for (GeoZone zone : mZones) {
            addZone(zone, true);
        }
    }

    private void removeAllZones() {
        for (MapZone zone : zonesList) {
            zoneLayer.remove(zone);
            zone.onDetach(this);
        }
        zonesList.clear();
    }

    /**
     * A zone whose creation throws NoSuchMethodError is left out, and the remaining zones still
     * load.
     */
    private void addZone(GeoZone zone, boolean isShow) {
        try {
            MapZone mapZone = createMapZone(zone, isShow);
            zoneLayer.add(mapZone);
            zonesList.add(mapZone);
        } catch (NoSuchMethodError ignored) { }
    }

    /**
     * A zone with more than one point becomes a polygon with box bounds, and a single point
     * becomes a circle of the zone radius around it. A zone with no points gets only styling and
     * no geometry.
     */
    protected MapZone createMapZone(GeoZone zone, boolean isShow) {
        MapZone polygon = new MapZone(getContext());
        polygon.setRelatedObject(zone);
        polygon.setTitle(zone.getName());
        polygon.setStrokeColor(colorZoneStroke);
        polygon.setFillColor(colorZoneFill);
        polygon.setStrokeWidth(widthZoneStroke);
        polygon.setTextSize(sizeZoneText);
        polygon.setTitleBg(titleBgIcon);
        polygon.setVisible(isShow);
        if (zone.getPoints().size() > 1) {
            ArrayList<GeoPoint> geoPoints = new ArrayList<>();
            for (Point point : zone.getPoints()) {
                geoPoints.add(new GeoPoint(point.getLat(), point.getLon()));
            }
            polygon.setPoints(geoPoints);
            Pair<GeoPoint, GeoPoint> bounds = calcBounds(zone.getPoints());
            polygon.setBoundsEdge(bounds.first, bounds.second);
        } else if (zone.getPoints().size() == 1) {
            Point point = zone.getPoints().get(0);
            GeoPoint center = new GeoPoint(point.getLat(), point.getLon());
            polygon.setPoints(Polygon.pointsAsCircle(center, zone.getRadius()));
            polygon.setBoundsEdge(center, zone.getRadius().floatValue());
        }
        return polygon;
    }

    /**
     * Returns the north-east corner, then the south-west corner. For points (55,37) and (56,38)
     * that is (56,38) then (55,37). An empty list yields (-MAX_VALUE, -MAX_VALUE) and (MAX_VALUE,
     * MAX_VALUE).
     */
    private Pair<GeoPoint, GeoPoint> calcBounds(List<Point> points) {
        double maxLat = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        for (Point point : points) {
            maxLat = Math.max(point.getLat(), maxLat);
            minLat = Math.min(point.getLat(), minLat);
            maxLon = Math.max(point.getLon(), maxLon);
            minLon = Math.min(point.getLon(), minLon);
        }
        return new Pair<>(new GeoPoint(maxLat, maxLon),
                new GeoPoint(minLat, minLon));
    }

    /**
     * A one-point zone with positive radius fits its circle; any other zone fits its corner box. A
     * one-point zone with radius 0 gives a zero-size box, which calculateZoom turns into zoom 16.
     */
    public void focusOn(GeoZone zone) {
        List<GeoPoint> geoPoints = new ArrayList<>();
        if (zone.getPoints().size() == 1 && zone.getRadius() > 0) {
            Point point = zone.getPoints().get(0);
            geoPoints = Polygon.pointsAsCircle(new GeoPoint(point.getLat(), point.getLon()), zone.getRadius());
        } else {
            Pair<GeoPoint, GeoPoint> bounds = calcBounds(zone.getPoints());
            geoPoints.add(bounds.first);
            geoPoints.add(bounds.second);
        }
        moveToBoundingBox(BoundingBox.fromGeoPoints(geoPoints));
    }

    /**
     * setScroll is passed as withZoom: false only recenters at the current zoom. An exception
     * while building the box is logged and the map does not move.
     */
    public void focusOn(Point firstPoint, Point secondPoint, boolean setScroll) {
        GeoPoint first = new GeoPoint(firstPoint.getLat(), firstPoint.getLon());
        GeoPoint second = new GeoPoint(secondPoint.getLat(), secondPoint.getLon());
        try {
            BoundingBox boundingBox = BoundingBox.fromGeoPoints(Arrays.asList(new GeoPoint[]{first, second}));
            moveToBoundingBox(boundingBox, setScroll);
        } catch (Exception e) {
            Log.d("MapView", "error" + e.getMessage());
        }
    }

    /**
     * Listener type held by UnitAdapter; its single add method receives a marker for the unit
     * layer.
     */
    private abstract static class MyMapViewObserver {
        abstract void add(Marker marker);
    }

    private abstract static class MapTrackViewObserver {

        abstract void add(Marker marker);
    }

    /**
     * Base for unit-marker adapters: U is the item type and T the marker type. Subclasses create
     * and bind markers, and the map view asks for count, items and markers during
     * invalidateMarkers.
     */
    public abstract static class UnitAdapter<U, T extends Marker> {

        @Nullable
        private final AsyncDifferConfig<T> mConfig;
        MyMapViewObserver mListener = null;
        MyMapView mMapView = null;

        private int mMaxScheduledGeneration = 0;
        Executor mMainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
        List<U> mUnits = new ArrayList<>();

        public UnitAdapter(@NonNull Context context) {
            mConfig = null;
        }

        void registerAdapterDataObserver(MyMapViewObserver observer) {
            mListener = observer;
        }
        void unregisterAdapterDataObserver(MyMapViewObserver observer) {
            mListener = null;
        }
        void attach(MyMapView mapView) {
            mMapView = mapView;
        }
        void detach(MyMapView mapView) {
            mMapView = null;
        }


        /**
         * Keeps the given list reference and rebuilds markers at once through the attached map
         * view; a null list clears all unit markers.
         */
        public void submitList(@Nullable List<U> newList) {
            mUnits = newList;
            mMapView.invalidateMarkers();
        }

        protected U getItem(int position) {
            return mUnits.get(position);
        }

        /**
         * A null list counts as zero, so invalidateMarkers handles it without reaching getItem.
         */
        int getCount() {
            return mUnits != null ? mUnits.size() : 0;
        }

        /**
         * Update content of the marker from information from cached unit
         */
        protected abstract void bindUnitMarker(@NonNull U unit, @NonNull T marker);

        /**
         * Called only when the view's marker cache is shorter than the current item count.
         */
        protected abstract T createUnitMarker(MyMapView mapView);
    }

    /**
     * Base for track adapters: subclasses supply the route, stop and parking counts and bind
     * markers. The line color, width and arrow icon default here and can be overridden through the
     * protected fields.
     */
    public abstract static class TrackAdapter<U, T extends Marker> {

        MapTrackViewObserver mListener = null;
        MyMapView mMapView = null;

        protected Drawable trackBearingIcon = null;
        protected int trackColor;
        protected int lineWidth;

        public TrackAdapter(@NonNull Context context) {
            trackColor = ContextCompat.getColor(context, R.color.colorPrimary);
            // The cast applies to density before the multiply, so density 2.625 gives 2 × 2 = 4
            // px.
            lineWidth = (int) context.getResources().getDisplayMetrics().density*2;
            trackBearingIcon = ContextCompat.getDrawable(context, R.drawable.ic_direction_arrow_track);
        }

        /**
         * Rebuilds the track immediately, so the adapter must be attached through setTrackAdapter
         * first.
         */
        public void notifyDataSetChanged() {
            mMapView.invalidateTrack();
        }

        void registerAdapterDataObserver(MapTrackViewObserver observer) {
            mListener = observer;
        }
        void unregisterAdapterDataObserver(MapTrackViewObserver observer) {
            mListener = null;
        }
        void attach(MyMapView mapView) {
            mMapView = mapView;
        }
        void detach(MyMapView mapView) {
            mMapView = null;
        }

        public abstract List<GeoPoint> getRoute();

        public abstract int getStopsCount();

        public abstract int getParkCount();


        /**
         * May return null, in which case invalidateTrack adds no start marker.
         */
        protected abstract T getStartMarker(MyMapView mapView);
        protected abstract T getFinishMarker(MyMapView mapView);
        protected abstract T createStopMarker(MyMapView mapView);
        protected abstract T createParkMarker(MyMapView mapView);

        /**
         * Update content of the marker from information from cached track
         */
        protected abstract void bindStopMarker(int index, @NonNull T marker);
        /**
         * The index runs from 0 to getParkCount() - 1; the marker may be a reused one, so every
         * property it shows must be set here.
         */
        protected abstract void bindParkingMarker(int index, @NonNull T marker);

        int getLineColor() {
            return trackColor;
        }

        /**
         * Applies the tint on each call, so a changed trackColor shows on the next track rebuild.
         */
        Drawable getTrackBearingIcon() {
            trackBearingIcon.setColorFilter(trackColor, PorterDuff.Mode.SRC_ATOP);
            return trackBearingIcon;
        }
        int getLineWidth() {
            return lineWidth;
        }
    }



}
