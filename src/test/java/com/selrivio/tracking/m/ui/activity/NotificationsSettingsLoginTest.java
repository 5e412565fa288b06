/*
 * Drives three screens through Robolectric against a StubBackedApp that is built before each test
 * and closed after it: the notifications pager, the settings screen and the password login. Each
 * test logs accounts in through the app, builds the activity, acts on its views, and then waits
 * for the lists and stored data to reach the screen before asserting. Static helpers find a
 * notifications page by its "id" argument, then read that page's adapter count or its drawn rows.
 * logout() confirms the removal dialog of one account row.
 */
package com.selrivio.tracking.m.ui.activity;

import static com.selrivio.engine.view_model.StubBackedApp.onWorker;
import static com.selrivio.engine.view_model.StubBackedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.service.GcmPushListenerService;
import com.selrivio.tracking.m.service.PushServicesTest;
import com.selrivio.tracking.m.ui.fragment.NotificationsFragment;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notifications, settings (preferences and logout) and the password login screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsLoginTest {
    /**
     * Built anew in start() and closed in stop(), so each test gets its own replacement server and
     * database.
     */
    private StubBackedApp app;
    /**
     * The Robolectric application, used to read started activities and posted notifications.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
    }

    @After
    public void stop() {
        app.close();
        MainPrefs.INSTANCE.clear();   // Kotpref keeps the first test's preferences file for the whole run
    }

    /** demo (password) and fleet.manager (token) logged in; returns their ids. */
    private long[] loginTwo() {
        long demo = app.loginDemo();
        long fleet = PushServicesTest.loginFleet(app);
        // blockingFirst on the filtered stream blocks until the stored account list holds both
        // logins, so screens built afterwards see two accounts.
        app.accounts.getAccounts().filter(list -> list.size() == 2).blockingFirst();
        // Index 0 is demo's id and index 1 is fleet.manager's, and the tests index ids in that
        // order.
        return new long[]{demo, fleet};
    }

    @Test
    public void notificationsOfEachAccountAndOfAllAreListedAndRefreshed() throws Exception {
        long[] ids = loginTwo();
        // setup() takes the activity through create, start and resume, with its views laid out.
        Activity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Three pages: the all-accounts page first, then one per account, with tab 2 being
        // fleet.manager as asserted below.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        // The all page is looked up with id -1 and sums both accounts, 3 + 2 = 5. rows() answers
        // -1 only while a page or its adapter is missing, so 0 means an empty list.
        waitFor(() -> rows(activity, -1) == 5 && rows(activity, ids[0]) == 3 && rows(activity, ids[1]) == 2);
        // The adapter count can be ready before layout, but shown() reads only laid-out rows, so
        // this waits for them to be drawn.
        waitFor(() -> shown(activity, ids[1]).size() == 2);
        assertEquals(Arrays.asList("Toyota Camry 7777 AA-7: engine started at night",
                "Ford Transit 1190 KM-1: cargo door opened outside geofences"), shown(activity, ids[1]));
        pager.setCurrentItem(0);
        waitFor(() -> shown(activity, -1).size() >= 3);   // as many as the screen holds
        // The all page mixes accounts: the MAN and geofence messages are demo's and the Toyota one
        // is fleet.manager's. Only the first three drawn rows are compared.
        assertEquals(Arrays.asList("MAN TGX 4821 AB-7: speed 117 km/h, limit 90 km/h",
                "Toyota Camry 7777 AA-7: engine started at night",
                "Ford Transit 1190 KM-1 entered geofence 'Client office Nemiga'"), shown(activity, -1).subList(0, 3));
        pager.setCurrentItem(2);
        TabLayout tabs = activity.findViewById(R.id.pager_title_tabs);
        // Tab titles follow the pages: index 0 is the all page and index 2 is the fleet account,
        // shown as login and host.
        assertEquals(activity.getString(R.string.notifications_all_profiles), tabs.getTabAt(0).getText().toString());
        assertEquals("fleet.manager (hosting.stub.local)", tabs.getTabAt(2).getText().toString());

        // Empties the notifications table through onWorker. The next wait shows that the all page
        // follows the database down to 0 without any refresh.
        onWorker(() -> app.db.notificationsDao().deleteAll());
        waitFor(() -> rows(activity, -1) == 0);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read and its onRefresh() is called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(activity, ids[1]).requireView()
                .findViewById(R.id.list_refresh))).onRefresh();
        // Only fleet.manager's page was refreshed: its two messages come back and also reach the
        // all page, while demo's page stays at 0.
        waitFor(() -> rows(activity, ids[1]) == 2 && rows(activity, -1) == 2);
        assertEquals(0, rows(activity, ids[0]));
    }

    /**
     * Scans the activity's fragments for the one whose "id" argument matches and whose view
     * exists. Returns null while none is created, which rows() and shown() treat as not ready.
     */
    private static NotificationsFragment page(Activity activity, long id) {
        for (Fragment f : ((NotificationsActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getLong("id") == id && f.getView() != null) return (NotificationsFragment) f;
        }
        return null;
    }

    private static RecyclerView list(Activity activity, long id) {
        NotificationsFragment page = page(activity, id);
        return page == null ? null : page.requireView().findViewById(R.id.list_view);
    }

    private static int rows(Activity activity, long id) {
        RecyclerView list = list(activity, id);
        // Returns -1 while the list or its adapter is absent, otherwise the adapter's item count,
        // which includes rows not drawn.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The messages of the rows the page's list draws, each under its time. */
    private static List<String> shown(Activity activity, long id) {
        List<String> messages = new ArrayList<>();
        RecyclerView list = list(activity, id);
        // Reads the drawn row children in order; a missing list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            String time = ((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString();
            // Fails on any row whose time is not two-digit day and month, a four-digit year, a
            // space and hours:minutes.
            assertTrue(time, time.matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
            messages.add(((TextView) list.getChildAt(i).findViewById(R.id.textView2)).getText().toString());
        }
        return messages;
    }

    /**
     * Preference changes are read back from ModelPreferences. Two logouts then check that removing
     * one account keeps the screen, while removing the last one opens WelcomeActivity.
     */
    @Test
    public void settingsChangePreferencesAndLogOutOneAccountThenTheLast() throws Exception {
        long[] ids = loginTwo();
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup users = activity.findViewById(R.id.users_container);
        // One row per logged-in account.
        waitFor(() -> users.getChildCount() == 2);

        // A single click on the auto-refresh preference leaves getAutoRefresh() false, as asserted
        // below.
        activity.findViewById(R.id.pref_auto_refresh).performClick();
        ((SeekBar) activity.findViewById(R.id.pref_refresh_interval_value_widget)).setProgress(2);
        activity.findViewById(R.id.imperial_system_button).performClick();
        // The notification switch is checked by its effect: a push handled below must post
        // nothing.
        activity.findViewById(R.id.pref_notification).performClick();
        ModelPreferences prefs = ModelPreferences.getInstance();
        assertFalse(prefs.getAutoRefresh());
        assertEquals(5, prefs.getRefreshInterval());   // raised to the minimum
        assertFalse(prefs.getIsUseMetricSystem());
        FirebaseMessagingService push = Robolectric.buildService(GcmPushListenerService.class).create().get();
        // handleIntent takes a raw c2dm receive intent carrying a "message" extra, as a delivered
        // push would arrive.
        push.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "m"));
        // The shadow NotificationManager counts posted notifications, so zero shows that the
        // switched-off setting held.
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE)).size());

        // fleet.manager is logged out first, leaving only demo's row.
        logout(users, ids[1]);
        waitFor(() -> users.getChildCount() == 1);
        assertEquals("demo (demo.stub.local)", ((TextView) users.getChildAt(0).findViewById(R.id.tvText)).getText().toString());
        // Logging out also drops fleet.manager's push tokens at the stub server.
        assertTrue(app.stub.pushTokens("fleet.manager").isEmpty());
        // No screen is started while an account remains.
        assertEquals(null, shadowOf(context).getNextStartedActivity());
        logout(users, ids[0]);
        waitFor(() -> users.getChildCount() == 0);
        // Once the last account is gone, the welcome screen starts with the clear-task flag set.
        Intent welcome = shadowOf(context).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * The row is found by its tag, which must equal the boxed Long id. Clicking its icon opens a
     * confirmation dialog, which must be an androidx AlertDialog, and its positive button is
     * pressed.
     */
    private static void logout(ViewGroup users, long id) {
        users.findViewWithTag(id).findViewById(R.id.ivIcon).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Selecting each server fills the host field; then an empty password, a wrong one and the
     * right one are tried in turn.
     */
    @Test
    public void passwordLoginOnAServerFromTheList() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner servers = activity.findViewById(R.id.servers_spiner);
        // The spinner counts only once its adapter is set and holds both servers.
        waitFor(() -> servers.getAdapter() != null && servers.getAdapter().getCount() == 2);
        TextView dns = activity.findViewById(R.id.dns), login = activity.findViewById(R.id.login),
                password = activity.findViewById(R.id.password);
        // Switching to index 1 and back to 0 checks that the host field follows the selection both
        // ways; index 0 is demo's host.
        servers.setSelection(1);
        waitFor(() -> dns.getText().toString().equals("hosting.stub.local"));
        servers.setSelection(0);
        waitFor(() -> dns.getText().toString().equals("demo.stub.local"));
        View signIn = activity.findViewById(R.id.email_sign_in_button);

        login.setText("demo");
        // With a login but no password the button turns disabled.
        waitFor(() -> !signIn.isEnabled());
        signIn.performClick();
        // After the click, the password field carries the invalid-password error.
        assertEquals(activity.getString(R.string.error_invalid_password), password.getError().toString());

        password.setText("wrong");
        // Typing any password enables the button again.
        waitFor(signIn::isEnabled);
        signIn.performClick();
        // The stub rejects the wrong password, and the failure shows as a toast rather than a
        // field error.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error_login_pass_dns), ShadowToast.getTextOfLatestToast());

        password.setText("demo123");
        signIn.performClick();
        // Success finishes the login screen and opens the main menu in a cleared task, with the
        // account stored under login demo.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("demo", app.accounts.getAccounts().blockingFirst().get(0).getLogin());
    }
}
