/*
 * Exercises the objects list, the unit info card with its command sending, and the unit and group
 * pickers in Robolectric, against a StubBackedApp with the demo account logged in before each
 * test. Tests read the RecyclerView's drawn rows as text through texts(), which joins the visible
 * text views with "|". They wait on row counts or on first names, since the lists change after the
 * database does. sql() edits stored groups and links inside a Room transaction so the lists react,
 * and forgetGroups() empties the links to see the server fill them again. Most tests turn
 * automatic update off so only their own actions change the rows; stop() turns it back on.
 */
package com.selrivio.tracking.m.ui.activity;

import static com.selrivio.engine.view_model.StubBackedApp.onWorker;
import static com.selrivio.engine.view_model.StubBackedApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Objects list, unit info with its commands and the unit / group pickers against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")   // room for every row
public class ObjectsScreensTest {
    /**
     * Unit names as the rows show them. In the stored data MAN is unit 734001, the Ford is 734002
     * and the Toyota is 734003.
     */
    private static final String FORD = "Ford Transit 1190 KM-1", MAN = "MAN TGX 4821 AB-7", TOYOTA = "Toyota Camry 7777 AA-7";
    private StubBackedApp app;
    /**
     * The demo account's id, written into the SQL rows and checked as the profile id of opened
     * units.
     */
    private long id;

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
        id = app.loginDemo();
        // Android creates the manifest's providers at start, Robolectric on first use: Picasso takes its context from one
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.gelios.wialoc.com.squareup.picasso").close();
    }

    @After
    public void stop() {
        MainPrefs.INSTANCE.setAutomaticUpdate(true);   // the default
        app.close();
    }

    /**
     * With automatic update off, this walks the grouped list: it expands and collapses a group,
     * filters by search and opens a unit. It then checks that refresh by pull and by timer
     * restores the dropped links.
     */
    @Test
    public void unitsByGroupExpandFilterRefreshAndOpen() throws Exception {
        MainPrefs.INSTANCE.setAutomaticUpdate(false);
        Activity activity = Robolectric.buildActivity(ObjectsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        waitRows(list, 3);
        // Three closed group rows, each showing its unit count after "|"; All vehicles is group
        // 734102 and City fleet is 734101.
        assertEquals("[All vehicles|Objects: 3, City fleet|Objects: 2, Trucks|Objects: 1]", rows(list).toString());

        // Expanding City fleet inserts its two units right under it, at indexes 2 and 3, in name
        // order.
        row(list, "City fleet").performClick();
        waitRows(list, 5);
        assertTrue(rows(list).get(2).startsWith("Ford Transit 1190 KM-1"));
        assertTrue(rows(list).get(3).startsWith("Toyota Camry 7777 AA-7"));
        // A second click collapses the group.
        row(list, "City fleet").performClick();
        waitRows(list, 3);

        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "camry" matches "Camry", and only groups holding that unit stay: All vehicles and City
        // fleet, so Trucks drops out.
        search.setQuery("camry", false);
        waitRows(list, 2);
        // The expanded group lists only matching units, so its single unit sits at index 1.
        row(list, "All vehicles").performClick();
        waitRows(list, 3);
        assertTrue(rows(list).get(1).startsWith("Toyota Camry 7777 AA-7"));

        row(list, "Toyota Camry").performClick();   // opens the unit
        // The unit travels as the parcelable "item" extra, carrying the Toyota's origin id and the
        // demo account as profile.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitInfoActivity.class.getName(), info.getComponent().getClassName());
        VM_UnitShort unit = info.getParcelableExtra("item");
        assertEquals("734003", unit.getOriginId());
        assertEquals(id, (long) unit.getProfileId());

        // Clearing the query brings back all three groups.
        search.setQuery("", false);
        waitRows(list, 3);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.list_refresh);
        // SwipeRefreshLayout has no getter, so the private mListener field is read to run
        // pull-to-refresh without a gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        forgetGroups();   // the server brings the rows back: by pull-to-refresh ...
        // With no links stored the list draws no rows at all, groups included.
        waitRows(list, 0);
        pull.onRefresh();
        waitRows(list, 3);

        MainPrefs.INSTANCE.setAutomaticUpdate(true);   // ... and by the timer (first tick at once, then every 5 s)
        MainPrefs.INSTANCE.setRefreshInterval(5);
        forgetGroups();
        waitRows(list, 0);
        pull.onRefresh();
        waitRows(list, 3);
        forgetGroups();
        waitRows(list, 0);
        // No pull this time, so only the timer can bring the rows back.
        waitRows(list, 3);
    }

    /**
     * Stored groups change under an open group: new groups arrive in two steps, links of the open
     * group come and go, and a rename moves the group. The taller screen fits the most rows drawn
     * here, nine.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    public void openGroupsKeepTheirOwnUnitsUnderThemWhileTheStoredGroupsChange() throws Exception {
        MainPrefs.INSTANCE.setAutomaticUpdate(false);
        Activity activity = Robolectric.buildActivity(ObjectsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        waitRows(list, 3);
        row(list, "All vehicles").performClick();
        // All vehicles, group 734102, opens with its three units: 3 groups + 3 units = 6 rows.
        waitRows(list, 6);

        // Links for two new groups are stored first; the groups themselves come in a second
        // transaction.
        sql("INSERT INTO groups_units VALUES ('734103', '734001', " + id + "), ('734104', '734002', " + id + ")");
        Thread.sleep(500);   // the open group's units come again (and are bound again) before the groups come
        // Runs whatever was posted to the main looper during the 500 ms wait.
        shadowMainLooper().idle();
        sql("INSERT INTO groups VALUES ('734103', 'Access cars', " + id + "), ('734104', 'Airport shuttles', " + id + ")");
        // Groups sort by name, so the new ones come before All vehicles, which stays open with its
        // three units.
        waitNames(list, "Access cars", "Airport shuttles", "All vehicles", FORD, MAN, TOYOTA, "City fleet", "Trucks");
        sql("DELETE FROM groups_units WHERE group_id = '734102' AND unit_id = '734001'");   // the open group, emitted anew, loses a unit
        waitNames(list, "Access cars", "Airport shuttles", "All vehicles", FORD, TOYOTA, "City fleet", "Trucks");

        sql("INSERT INTO groups_units VALUES ('734102', '734001', " + id + ")");   // two unit lists before the list is told
        Thread.sleep(500);
        sql("DELETE FROM groups_units WHERE group_id = '734102' AND unit_id = '734003'");
        Thread.sleep(500);
        // Both changes reach the open group: MAN is back and the Toyota is gone.
        waitNames(list, "Access cars", "Airport shuttles", "All vehicles", FORD, MAN, "City fleet", "Trucks");

        row(list, "City fleet").performClick();
        // A second open group lists its own units under it, while All vehicles keeps its units.
        waitNames(list, "Access cars", "Airport shuttles", "All vehicles", FORD, MAN, "City fleet", FORD, TOYOTA, "Trucks");
        sql("UPDATE groups SET name = 'Whole fleet' WHERE origin_id = '734102'");   // an open group moves to the end, closed
        // After the rename, City fleet stays open with its units and Whole fleet sits last.
        waitNames(list, "Access cars", "Airport shuttles", "City fleet", FORD, TOYOTA, "Trucks", "Whole fleet");
    }

    /**
     * Opens the info card of the Ford built by hand and checks its loaded fields. It then sends a
     * command picked through PickCommandTemplateActivity and opens the map.
     */
    @Test
    public void unitInfoShowsTheServerCardSendsACommandAndShowsTheMap() throws Exception {
        MainPrefs.INSTANCE.setAutomaticUpdate(false);
        // Only profile, origin id and name are set; everything else on the card comes from the
        // stub server.
        VM_UnitShort van = new VM_UnitShort();
        van.setProfileId(id);
        van.setOriginId("734002");
        van.setName("Ford Transit 1190 KM-1");
        Activity activity = Robolectric.buildActivity(UnitInfoActivity.class,
                new Intent().putExtra(UnitInfoActivity.KEY_UNIT, van)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The card counts as loaded once the address text appears.
        waitFor(() -> texts(root).contains("Lahojski"));
        String card = texts(root);
        // Labels and values sit in separate views, so texts() joins them as "Ignition|Off". The
        // time is the fixed instant formatted as day.month.year hour:minute in the default zone,
        // so it matches whatever zone the test runs in.
        for (String shown : new String[]{"Ford Transit 1190 KM-1", "Lahojski trakt 24, Minsk", "+375291234502",
                "Olga Sidorova", "+375291110002", "Ignition|Off", "Fuel level|47 l", "pwr_ext = 13.8",
                String.format("%1$td.%1$tm.%1$tY %1$tH:%1$tM", 1715668500000L), "0 km/h", "Satellites: 10", "53.894607, 27.607382"}) {
            assertTrue(shown + " in " + card, card.contains(shown));
        }

        // find() locates the send button by its exact label.
        View send = find(root, activity.getString(R.string.label_send));
        assertFalse(send.isEnabled());   // until a command is picked
        activity.findViewById(R.id.command_template).performClick();
        // The template button starts the picker with the command names as a string-array extra.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{"Request position", "Send message to driver"},
                pick.getStringArrayExtra(PickCommandTemplateActivity.KEY_ITEMS));
        // The picker is built from that same intent, so it lists the two names.
        Activity picker = Robolectric.buildActivity(PickCommandTemplateActivity.class, pick).setup().get();
        RecyclerView commands = picker.findViewById(R.id.list_view);
        waitFor(() -> commands.getChildCount() == 2);
        commands.getChildAt(1).performClick();
        shadowMainLooper().idleFor(Duration.ofMillis(200));   // the pick follows a 150 ms fade
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed to the card under the original request intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> texts(root).contains("Send message to driver"));

        // The message field is the first child of the send button's parent, and its text goes with
        // the command.
        assertTrue(send.isEnabled());
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("hello");
        send.performClick();
        // Success is reported by a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.unit_info_command_execute_success_msg), ShadowToast.getTextOfLatestToast());

        // The map menu item passes the unit on as the "data1" extra.
        shadowOf(activity).clickMenuItem(R.id.show_on_map);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("734002", ((VM_UnitShort) map.getParcelableExtra("data1")).getOriginId());
    }

    /**
     * Each picker finishes on a tap and returns its choice as EXTRA_RETURN_RESULT. isFinishing is
     * checked without waiting, so the result is set during the click.
     */
    @Test
    public void pickersReturnTheChosenUnitOrGroup() throws Exception {
        MainPrefs.INSTANCE.setAutomaticUpdate(false);
        Activity units = Robolectric.buildActivity(PickUnitActivity.class).setup().get();
        RecyclerView unitList = units.findViewById(R.id.list_view);
        waitRows(unitList, 3);
        // Units sit under groups here too: Trucks expands to its one unit, giving 3 + 1 = 4 rows.
        row(unitList, "Trucks").performClick();
        waitRows(unitList, 4);
        row(unitList, "MAN TGX").performClick();
        assertTrue(units.isFinishing());
        VM_UnitShort unit = shadowOf(units).getResultIntent().getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
        assertEquals("734001", unit.getOriginId());

        Activity groups = Robolectric.buildActivity(PickGroupOfUnitActivity.class).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.list_view);
        waitRows(groupList, 3);
        // The group picker returns the tapped group itself, City fleet being 734101.
        row(groupList, "City fleet").performClick();
        assertTrue(groups.isFinishing());
        GroupOfUnitShort group = shadowOf(groups).getResultIntent().getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
        assertEquals("734101", group.getOriginId());
    }

    /** Drops the stored group links, leaving the account. */
    private void forgetGroups() {
        sql("DELETE FROM groups_units");
    }

    /** Runs the statements in one Room transaction, so the lists are told. */
    private void sql(String... statements) {
        // onWorker takes the work off the main thread, and all statements share one transaction,
        // so observers see one change per call. Statements are raw SQL with the id concatenated
        // in.
        onWorker(() -> app.db.runInTransaction(() -> {
            for (String statement : statements) app.db.getOpenHelper().getWritableDatabase().execSQL(statement);
        }));
    }

    /** The texts of each shown row, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // getChildCount counts only drawn rows, which is why the class asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static void waitRows(RecyclerView list, int count) throws InterruptedException {
        try {
            waitFor(() -> rows(list).size() == count);
        } catch (AssertionError e) {
            // When waitFor gives up with an AssertionError, the rows actually drawn are reported
            // instead.
            throw new AssertionError(count + " rows expected: " + rows(list));
        }
    }

    /** Waits until the rows' first texts are these. */
    private static void waitNames(RecyclerView list, String... names) throws InterruptedException {
        try {
            // The whole list must match in order, not just contain the names.
            waitFor(() -> names(list).equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + Arrays.asList(names) + ", shown " + names(list));
        }
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A row's first text is its name: "City fleet|Objects: 2" gives "City fleet", and a unit
        // row gives the unit name.
        for (String row : rows(list)) names.add(row.split("\\|")[0]);
        return names;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a substring of the row's joined texts, and the first row wins, so "Toyota
            // Camry" finds the unit row.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** The non-empty texts of the shown text views under view, joined by "|". */
    private static String texts(View view) {
        // Invisible and gone views give an empty string, so their texts never reach the join.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A TextView, EditText included, yields its text as is; other leaf views give an empty
        // string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                // Empty child results are skipped, so separators never double: a group row gives
                // "Trucks|Objects: 1".
                if (!t.isEmpty()) out.append(out.length() > 0 ? "|" : "").append(t);
            }
        }
        return out.toString();
    }

    private static View find(View view, String text) {
        // Searches depth-first for an exact match: the first TextView whose whole text equals the
        // label. Unlike texts() it also walks hidden views, and it returns null if nothing
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
