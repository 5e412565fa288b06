/*
 * Drives the map screens under Robolectric against a StubBackedApp logged in to the demo account.
 * It covers choosing units for the map, the map with its markers, pop-up and settings, and
 * choosing, showing and adding geozones. Screens are read by measuring and laying out their
 * RecyclerViews and taking each row's name. The stored selection is read straight from the Room
 * database on a worker thread. Changes made behind the screens' backs go through sql, inside a
 * Room transaction, so the lists observing those tables update. The last test inserts and renames
 * rows while groups are open, to check that open groups keep their own rows under them.
 */
package com.selrivio.tracking.m.ui.activity;

import static com.selrivio.engine.view_model.StubBackedApp.onWorker;
import static com.selrivio.engine.view_model.StubBackedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Unit;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.ui.adapter.MapObjectAdapter;
import com.selrivio.tracking.m.ui.fragment.MapFragment;
import com.selrivio.tracking.m.ui.widget.MapZone;
import com.selrivio.tracking.m.ui.widget.MyMapView;
import com.selrivio.tracking.m.ui.widget.UnitMarker;
import com.selrivio.tracking.m.ui.widget.UnitMarkersClusterer;
import com.selrivio.tracking.m.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The map screens (units to show, the map, geozones) against the replacement server, with no network for tiles. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    private StubBackedApp app;
    private long id;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the connectivity manager report no network at
        // all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);   // as Android starts a library's provider
        app = new StubBackedApp();
        // The demo account's id, used in the SQL inserts and as the profile id handed back when a
        // new zone's account is picked.
        id = app.loginDemo();
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void unitsChosenForTheMapAreKept() throws Exception {
        ActivityController<SelectMapUnitsActivity> controller = Robolectric.buildActivity(SelectMapUnitsActivity.class).setup();
        SelectMapUnitsActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Before anything is expanded, the list holds only the group rows, sorted by name.
        waitRows(list, "All vehicles", "City fleet", "Trucks");

        rowView(list, "City fleet").performClick();                         // expand
        waitFor(() -> rows(list).contains("Ford Transit 1190 KM-1"));
        // Tapping a unit's check icon stores that unit as selected. selected() reads the ids back
        // sorted.
        rowView(list, "Ford Transit 1190 KM-1").findViewById(R.id.unit_selected).performClick();
        waitFor(() -> selected().equals("[734002]"));
        rowView(list, "Trucks").findViewById(R.id.unit_selected).performClick();   // the whole group
        waitFor(() -> selected().equals("[734001, 734002]") && level(rowView(list, "Trucks")) == 1);   // shown as all chosen
        assertEquals(2, level(rowView(list, "City fleet")));                                          // part chosen
        rowView(list, "Trucks").findViewById(R.id.unit_selected).performClick();   // all of it again: off
        waitFor(() -> selected().equals("[734002]"));

        // The options menu is built by hand from the list fragment, so its search and select-all
        // items can be driven without a toolbar.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        MenuBuilder menu = new MenuBuilder(activity);
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        // With a filter typed, select-all adds only the matching units. Here camry adds 734003
        // next to the 734002 already chosen.
        search(menu, "camry");
        fragment.onOptionsItemSelected(menu.findItem(R.id.action_select_all));   // all units that match
        waitFor(() -> selected().equals("[734002, 734003]"));
        // With the filter cleared, select-all adds every remaining unit.
        search(menu, "");
        fragment.onOptionsItemSelected(menu.findItem(R.id.action_select_all));
        waitFor(() -> selected().equals("[734001, 734002, 734003]"));

        // Emptying the groups table must clear the list. The refresh afterwards brings the groups
        // back from the stub server, and the unit selection must survive it.
        sql("DELETE FROM groups");
        waitFor(() -> rows(list).isEmpty());
        swipe(activity.findViewById(R.id.list_refresh));
        waitFor(() -> rows(list).size() == 3);
        assertEquals("[734001, 734002, 734003]", selected());     // kept over the refresh
        fragment.onOptionsItemSelected(menu.findItem(R.id.action_select_all));   // all were on: all off
        waitFor(() -> selected().equals("[]"));

        rowView(list, "City fleet").performClick();                         // expand again, tap a unit: it is chosen and the map opens on it
        waitFor(() -> rows(list).contains("Toyota Camry 7777 AA-7"));
        rowView(list, "Toyota Camry 7777 AA-7").findViewById(R.id.list_item_container).performClick();
        // The map opens asynchronously after the tap, so the test waits until an activity start is
        // queued before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The unit reaches MapActivity as a parcelable VM_UnitShort under KEY_ITEM. Tapping it
        // also left it as the only selected unit.
        assertEquals("734003", ((VM_UnitShort) map.getParcelableExtra(MapActivity.KEY_ITEM)).getOriginId());
        assertEquals("[734003]", selected());
        controller.pause().stop().destroy();
    }

    @Test
    public void theMapShowsTheChosenUnitsTheirPopUpAndTheSettings() throws Exception {
        // Runs the model's group update to completion, so the units exist in the database before
        // any are selected.
        app.model.updateGroups().blockingSubscribe();
        // Room rejects database access on the main thread, so these calls run on a worker. They
        // select two units and set every unit's latitude to 10, so a latitude above 50 later
        // proves the markers were refreshed.
        onWorker(() -> {
            app.db.unitsDao().select(id, "734001");
            app.db.unitsDao().select(id, "734002");
            app.db.runInTransaction(() -> app.db.getOpenHelper().getWritableDatabase().execSQL("UPDATE units SET lat = 10"));
        });
        // Auto refresh with interval 1 lets the open map fetch fresh positions while the test
        // waits.
        ModelPreferences.getInstance().setAutoRefresh(true);
        ModelPreferences.getInstance().setRefreshInterval(1);
        // Map type, traffic and zones start from known values, so the settings clicks below switch
        // traffic and zones on.
        MainPrefs.INSTANCE.setMapType("mapnik");
        MainPrefs.INSTANCE.setTrafficSwitch(false);
        MainPrefs.INSTANCE.setShowGeofencies(false);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity activity = controller.get();
        MyMapView map = activity.findViewById(R.id.mapView);
        // markers() sorts by title, so index 0 is the Ford Transit.
        waitFor(() -> markers(map).size() == 2);
        waitFor(() -> markers(map).get(0).getPosition().getLatitude() > 50);   // refreshed from the server
        UnitMarker van = markers(map).get(0);
        assertEquals("Ford Transit 1190 KM-1", van.getTitle());
        // This is the latitude after the refresh, no longer the 10 written above.
        assertEquals(53.894607, van.getPosition().getLatitude(), 1e-6);

        ((MapObjectAdapter) map.getMarkerAdapter()).onMarkerClick(van, map);      // the marker's tap
        MapFragment mapFragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // The pop-up is a child fragment of the map fragment tagged sf. Its view exists only once
        // the transaction has run, so both conditions are awaited.
        waitFor(() -> mapFragment.getChildFragmentManager().findFragmentByTag("sf") != null
                && mapFragment.getChildFragmentManager().findFragmentByTag("sf").getView() != null);
        View popUp = mapFragment.getChildFragmentManager().findFragmentByTag("sf").getView();
        waitFor(() -> shows(popUp, "Ford Transit 1190 KM-1"));
        // The details entry in the pop-up starts UnitInfoActivity for the tapped marker. Its extra
        // must carry 734002, the van's id.
        find(popUp, activity.getString(R.string.label_details)).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("734002", ((VM_UnitShort) details.getParcelableExtra("item")).getOriginId());

        // The options button shows the settings as a framework fragment tagged setts, so it is
        // looked up with getFragmentManager rather than the support manager.
        activity.findViewById(R.id.options).performClick();
        ShadowLooper.idleMainLooper();
        View settings = activity.getFragmentManager().findFragmentByTag("setts").getView();
        // Turning traffic on must add exactly one tile overlay to the map's overlays.
        settings.findViewById(R.id.switchTraffic).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainPrefs.INSTANCE.getTrafficSwitch());
        assertEquals(1, tileOverlays(map));
        // The zones switch turns on both geofences and points of interest, and adds a
        // FolderOverlay to hold them.
        settings.findViewById(R.id.switchZones).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainPrefs.INSTANCE.getShowGeofencies() && MainPrefs.INSTANCE.getShowPois());
        assertTrue(map.getOverlays().stream().anyMatch(o -> o.getClass() == FolderOverlay.class));
        RecyclerView types = settings.findViewById(R.id.mapTypeRecycler);
        // Without a measure and layout pass the RecyclerView has no child views to search. A 480 ×
        // 4000 px box lets it bind its rows.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 4000);
        find(types, "Google satellite").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("google_satellite", MainPrefs.INSTANCE.getMapType());
        // Choosing satellite must swap the base tile source, read here through the overlay's
        // private provider.
        assertEquals("GoogleMapSatellite", tileSource(map.getOverlayManager().getTilesOverlay()));
        // Switching traffic off again removes its overlay.
        settings.findViewById(R.id.switchTraffic).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, tileOverlays(map));
        controller.pause().stop().destroy();
    }

    @Test
    public void geozonesAreListedChosenShownAndAdded() throws Exception {
        ActivityController<SelectMapZoneActivity> controller = Robolectric.buildActivity(SelectMapZoneActivity.class).setup();
        SelectMapZoneActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Zones are grouped by account. With one logged-in account, the list starts as that
        // account's row, closed.
        waitFor(() -> rows(list).size() == 1);                               // one account
        list.getChildAt(0).performClick();
        // Once opened, the list shows the account row followed by its two zones in name order.
        waitFor(() -> rows(list).size() == 3);
        assertEquals(List.of("Depot", "Warehouse East"), rows(list).subList(1, 3));
        rowView(list, "Depot").findViewById(R.id.unit_selected).performClick();
        waitFor(() -> selectedZones().equals("[Depot]"));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        MenuBuilder menu = new MenuBuilder(activity);
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        // Under the ware filter, select-all adds Warehouse East next to the Depot already chosen.
        search(menu, "ware");
        fragment.onOptionsItemSelected(menu.findItem(R.id.action_select_all));
        waitFor(() -> selectedZones().equals("[Depot, Warehouse East]"));
        search(menu, "");
        waitFor(() -> rows(list).size() == 1);                               // a new filter folds the groups
        list.getChildAt(0).performClick();
        waitFor(() -> rows(list).contains("Depot"));
        rowView(list, "Depot").performClick();                               // shown on the map
        // The tap starts MapActivity with the zone in its intent. Running that same intent must
        // put the zone on the map as a MapZone inside a FolderOverlay.
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), show.getComponent().getClassName());
        ActivityController<MapActivity> mapController = Robolectric.buildActivity(MapActivity.class, show).setup();
        MyMapView map = mapController.get().findViewById(R.id.mapView);
        waitFor(() -> zonesOnMap(map).contains("Depot"));
        mapController.pause().stop().destroy();

        // The new-geofence entry is found by its label text in the zone screen's window.
        find(activity.getWindow().getDecorView(), activity.getString(R.string.label_new_geofence)).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapAddZoneActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<MapAddZoneActivity> addController = Robolectric.buildActivity(MapAddZoneActivity.class, add).setup();
        MapAddZoneActivity adding = addController.get();
        adding.findViewById(R.id.accept_button).performClick();               // the map centre
        ShadowLooper.idleMainLooper();
        Fragment addZone = adding.getSupportFragmentManager().findFragmentById(R.id.map_add_zone_fragment);
        // The parameter form is a child fragment tagged params inside the add-zone fragment. Its
        // name field and type spinner are found by class.
        View params = addZone.getChildFragmentManager().findFragmentByTag("params").getView();
        ((TextView) find(params, TextInputEditText.class)).setText("Yard");
        ((Spinner) find(params, Spinner.class)).setSelection(1);
        // The account picker is the view just after the account label in the same row. Tapping it
        // starts PickGroupOfZoneActivity.
        View account = find(params, activity.getString(R.string.label_account));
        ViewGroup row = (ViewGroup) account.getParent();
        row.getChildAt(row.indexOfChild(account) + 1).performClick();
        Intent pick = shadowOf(adding).getNextStartedActivity();
        assertEquals(PickGroupOfZoneActivity.class.getName(), pick.getComponent().getClassName());
        // The pick's result is fed back as Android would deliver it, naming the demo account by id
        // and name.
        shadowOf(adding).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(PickGroupOfZoneActivity.KEY_PROFILE_ID, id).putExtra(PickGroupOfZoneActivity.KEY_PROFILE_NAME, "demo"));
        ShadowLooper.idleMainLooper();
        // Create saves the zone and finishes the screen. The zone list, still alive underneath,
        // must then show Yard.
        find(params, activity.getString(R.string.label_create)).performClick();
        waitFor(adding::isFinishing);
        addController.pause().stop().destroy();
        waitFor(() -> rows(list).contains("Yard"));

        // Emptying only the zones table must clear the whole list, account row included.
        sql("DELETE FROM zones");
        waitFor(() -> rows(list).isEmpty());                                 // no zones, no account row
        swipe(activity.findViewById(R.id.list_refresh));                    // the server has it too
        waitFor(() -> rows(list).size() == 1);
        list.getChildAt(0).performClick();
        // The account row's text is not fixed here, so only the zones under it are compared, in
        // name order.
        waitFor(() -> rows(list).equals(List.of(rows(list).get(0), "Depot", "Warehouse East", "Yard")));
        controller.pause().stop().destroy();
    }

    @Test
    public void openGroupsKeepTheirOwnRowsUnderThemWhileTheStoredGroupsChange() throws Exception {
        ActivityController<SelectMapUnitsActivity> units = Robolectric.buildActivity(SelectMapUnitsActivity.class).setup();
        RecyclerView unitList = units.get().findViewById(R.id.list_view);
        // Three closed groups. Opening All vehicles adds its three units under it, making six
        // rows.
        waitFor(() -> rows(unitList).size() == 3);
        rowView(unitList, "All vehicles").performClick();
        waitFor(() -> rows(unitList).size() == 6);
        // Links the new group ids 734103 and 734104 to the existing units 734001 and 734002 for
        // the demo account, before the groups themselves exist.
        sql("INSERT INTO groups_units VALUES ('734103', '734001', " + id + "), ('734104', '734002', " + id + ")");
        Thread.sleep(500);   // the open group's units come again (and are bound again) before the groups come
        ShadowLooper.idleMainLooper();
        // Once the groups arrive they sort ahead by name. All vehicles must still have its own
        // three units directly under it, not the new groups' units.
        sql("INSERT INTO groups VALUES ('734103', 'Access cars', " + id + "), ('734104', 'Airport shuttles', " + id + ")");
        waitRows(unitList, "Access cars", "Airport shuttles", "All vehicles",
                "Ford Transit 1190 KM-1", "MAN TGX 4821 AB-7", "Toyota Camry 7777 AA-7", "City fleet", "Trucks");
        units.pause().stop().destroy();

        ActivityController<SelectMapZoneActivity> zones = Robolectric.buildActivity(SelectMapZoneActivity.class).setup();
        RecyclerView list = zones.get().findViewById(R.id.list_view);
        waitFor(() -> rows(list).size() == 1);
        list.getChildAt(0).performClick();
        // The account row shows its zone count in brackets.
        waitRows(list, "demo (2)", "Depot", "Warehouse East");
        sql("INSERT INTO zones (origin_id, name, account_id) VALUES ('9101', 'Alpha', " + id + ")");   // two zone lists before the list is told
        Thread.sleep(500);
        sql("INSERT INTO zones (origin_id, name, account_id) VALUES ('9102', 'Beta', " + id + ")");
        Thread.sleep(500);
        // After two separate changes, both the count and the rows must reflect both inserts, in
        // name order.
        waitRows(list, "demo (4)", "Alpha", "Beta", "Depot", "Warehouse East");

        // Two more accounts with one zone each. Account rows sort by name, and the open demo
        // account keeps its zones under it.
        sql("INSERT INTO accounts (id, name) VALUES (901, 'Access'), (902, 'Airport')",
                "INSERT INTO zones (origin_id, name, account_id) VALUES ('9103', 'Gate', 901), ('9104', 'Hangar', 902)");
        waitRows(list, "Access (1)", "Airport (1)", "demo (4)", "Alpha", "Beta", "Depot", "Warehouse East");
        rowView(list, "Access (1)").performClick();
        waitFor(() -> rows(list).contains("Gate"));
        sql("UPDATE accounts SET name = 'Zed' WHERE id = 901");   // an open group moves to the end, closed
        waitRows(list, "Airport (1)", "demo (4)", "Alpha", "Beta", "Depot", "Warehouse East", "Zed (1)");
        zones.pause().stop().destroy();
    }

    /**
     * Waits for the exact list of row names in order. If it never appears, the test fails with
     * both the expected and the shown lists.
     */
    private static void waitRows(RecyclerView list, String... names) throws InterruptedException {
        try {
            waitFor(() -> rows(list).equals(List.of(names)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + List.of(names) + ", shown " + rows(list));
        }
    }

    /** Runs the statements in one Room transaction, so the lists are told. */
    private void sql(String... statements) {
        // All statements commit together, so the observing lists see one change rather than one
        // per statement.
        onWorker(() -> app.db.runInTransaction(() -> {
            for (String statement : statements) app.db.getOpenHelper().getWritableDatabase().execSQL(statement);
        }));
    }

    /** Types into the search box; the list takes the filter on the binding's next frame. */
    private static void search(MenuBuilder menu, String text) {
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(text, false);
        // Advancing the main looper by 100 ms runs the filter that was posted for the next frame.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private String selectedZones() {
        // The query runs on a worker and its result comes back through the AtomicReference. The
        // names go into a TreeSet, so the string is sorted, for example [Depot, Warehouse East].
        AtomicReference<String> names = new AtomicReference<>();
        onWorker(() -> {
            TreeSet<String> s = new TreeSet<>();
            for (GeoZone z : app.db.geoItemDao().getZonesSelected().blockingFirst()) s.add(z.getName());
            names.set(s.toString());
        });
        return names.get();
    }

    private static List<String> zonesOnMap(MyMapView map) {
        List<String> names = new ArrayList<>();
        // Only overlays whose class is exactly FolderOverlay count, and their items are cast to
        // MapZone.
        for (Overlay o : map.getOverlays())
            if (o.getClass() == FolderOverlay.class) for (Overlay z : ((FolderOverlay) o).getItems()) names.add(((MapZone) z).getTitle());
        return names;
    }

    private static View find(View root, Class<? extends View> type) {
        // Depth-first search for the first view of the given type. A branch without one throws
        // AssertionError, which is caught so the next child is tried. The error reaches the caller
        // only when no branch holds such a view.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try { return find(((ViewGroup) root).getChildAt(i), type); } catch (AssertionError next) { }
            }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<UnitMarker> markers(MyMapView map) {
        List<UnitMarker> found = new ArrayList<>();
        for (Overlay o : map.getOverlays())
            if (o instanceof UnitMarkersClusterer) for (Marker m : ((UnitMarkersClusterer) o).getItems()) found.add((UnitMarker) m);
        found.sort((a, b) -> a.getTitle().compareTo(b.getTitle()));   // Ford before MAN
        return found;
    }

    /** Traffic: tile overlays among the map's overlays (the base tiles are kept apart). */
    private static long tileOverlays(MyMapView map) {
        return map.getOverlays().stream().filter(o -> o instanceof TilesOverlay).count();
    }

    private static String tileSource(TilesOverlay overlay) throws Exception {
        // TilesOverlay keeps its provider in a private field, so it is read through reflection.
        // The name() of the provider's source tells the map type apart, for example
        // GoogleMapSatellite after Google satellite is chosen.
        java.lang.reflect.Field f = TilesOverlay.class.getDeclaredField("mTileProvider");
        f.setAccessible(true);
        return ((MapTileProviderBase) f.get(overlay)).getTileSource().name();
    }

    private static boolean shows(View root, String text) {
        // find() signals absence with AssertionError, which is turned into false here.
        try { find(root, text); return true; } catch (AssertionError e) { return false; }
    }

    private static View find(View root, String text) {
        // contentEquals compares the characters, so styled text and plain strings match alike.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The matching child is returned if it is itself a TextView. Otherwise the search
                // goes on inside it, so each level walks the same subtree again through shows and
                // then find.
                View v = ((ViewGroup) root).getChildAt(i);
                if (shows(v, text)) return v instanceof TextView ? v : find(v, text);
            }
        throw new AssertionError("nothing shows " + text);
    }

    private String selected() {
        AtomicReference<String> ids = new AtomicReference<>();
        onWorker(() -> {
            TreeSet<String> s = new TreeSet<>();
            // Origin ids go into a TreeSet, giving sorted strings such as [734001, 734002] to
            // compare.
            for (Unit u : app.db.unitsDao().getSelectedUnits().blockingFirst()) s.add(u.getOriginId());
            ids.set(s.toString());
        });
        return ids.get();
    }

    private static int level(View row) {
        // The selection icon's drawable level marks the group state: 1 when all of the group is
        // chosen, 2 when part is.
        return ((ImageView) row.findViewById(R.id.unit_selected)).getDrawable().getLevel();
    }

    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        // Calls the private refresh listener directly, as a pull gesture would, without running
        // the layout's animation.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The bold name of each row shown (group or unit). */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // RecyclerView creates child views only during layout, so each read measures it to 480 ×
        // 4000 and lays it out. Only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) names.add(name(list.getChildAt(i)));
        return names;
    }

    private static View rowView(RecyclerView list, String name) {
        // Lays the list out through rows() first, so the children being searched are current.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) if (name.equals(name(list.getChildAt(i)))) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    private static String name(View row) {
        TextView t = row.findViewById(R.id.textView2);
        // Rows that have a list_item_container take their name from textView1; all other rows take
        // it from textView2.
        if (row.findViewById(R.id.list_item_container) != null) t = row.findViewById(R.id.textView1);
        return t.getText().toString();
    }
}
