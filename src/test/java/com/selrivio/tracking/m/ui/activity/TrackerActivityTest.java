/*
 * Drives the tracker screen under Robolectric, from the main menu's card, through the server-type
 * picker, to the settings being stored. The first test seeds MainPrefs and follows the menu's
 * intent into TrackerActivity. It checks the shown fields, round-trips a pick through
 * PickTrackerServerActivity's result, edits fields, turns the switch on and checks that pausing
 * writes everything back. The second test runs without location granted and checks that the switch
 * only asks for the permission. Both tests read and write the shared MainPrefs.INSTANCE, so each
 * one sets the switch off before touching it.
 */
package com.selrivio.tracking.m.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.TrackerUnitReceiver;
import com.selrivio.tracking.m.service.TrackerService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ru.rallerel.gelios.tracker.core.model.Position;

/**
 * The tracker screen, reached from the main menu's Tracker card: shows the stored settings and
 * status, picks the server type through PickTrackerServerActivity, starts the service from its
 * switch and saves what is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerActivityTest {

    /**
     * Clears the executor override set in the first test so that it does not carry over into later
     * tests.
     */
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void showsPicksAndSavesTheSettings() {
        // The replacement executor's lambda does nothing, so AsyncTask work started by the screens
        // is never run during this test.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        Application app = RuntimeEnvironment.getApplication();
        // With location granted, the switch click at the end starts TrackerService directly
        // instead of requesting the permission as in the second test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainPrefs.INSTANCE.setTrackerSwitchService(false);
        MainPrefs.INSTANCE.setTrackerUid("111");
        MainPrefs.INSTANCE.setTrackerServerType(TrackerService.SERVER_TYPE_WL);
        MainPrefs.INSTANCE.setTrackerOnline(true);
        // The position is stored as JSON, and the screen shows it with five decimals, so 55.75
        // reads back as "55.75000"; startsWith allows for more text after it.
        MainPrefs.INSTANCE.setTrackerPosition(TrackerUnitReceiver.toJson(new Position(55.75, 37.5)));

        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_tracker).performClick();
        // The menu's recorded intent is consumed here and passed to buildActivity, so
        // TrackerActivity starts with whatever the menu put in it.
        Intent toTracker = shadowOf(menu).getNextStartedActivity();
        assertEquals(TrackerActivity.class.getName(), toTracker.getComponent().getClassName());

        ActivityController<TrackerActivity> controller = Robolectric.buildActivity(TrackerActivity.class, toTracker);
        TrackerActivity activity = controller.setup().get();
        assertEquals("111", text(activity, R.id.tracker_uid));
        assertEquals(TrackerService.SERVER_TYPE_WL, text(activity, R.id.tracker_server_type));
        assertEquals(activity.getString(R.string.tracker_online), text(activity, R.id.tracker_status));
        assertTrue(text(activity, R.id.tracker_position).startsWith("55.75000, 37.50000"));

        // server type: PickTrackerServerActivity gets the types, its list pick comes back as the result
        activity.findViewById(R.id.tracker_server_type_row).performClick();
        // The picker is started for a result, and its intent carries both server types in order,
        // WL then MP.
        ShadowActivity.IntentForResult toPick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickTrackerServerActivity.class.getName(), toPick.intent.getComponent().getClassName());
        assertArrayEquals(new String[] {TrackerService.SERVER_TYPE_WL, TrackerService.SERVER_TYPE_MP},
                toPick.intent.getStringArrayExtra(PickTrackerServerActivity.KEY_ITEMS));
        Activity pick = Robolectric.buildActivity(PickTrackerServerActivity.class, toPick.intent).setup().visible().get();
        RecyclerView list = pick.findViewById(R.id.list_view);
        // Idling lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 1 is the second item, MP.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Gives posted and delayed work from the click 200 ms of looper time to run, so the picker
        // can set its result and finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Robolectric does not route the picker's result back by itself; receiveResult hands it to
        // the tracker screen.
        shadowOf(activity).receiveResult(toPick.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(TrackerService.SERVER_TYPE_MP, text(activity, R.id.tracker_server_type));

        ((TextView) activity.findViewById(R.id.tracker_uid)).setText("222");
        ((TextView) activity.findViewById(R.id.tracker_port)).setText("20202");
        activity.findViewById(R.id.tracker_switch_service).performClick();
        assertEquals(TrackerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The edits are asserted only after pause, which is where they are stored; the typed port
        // text "20202" comes back as the int 20202.
        controller.pause();
        assertTrue(MainPrefs.INSTANCE.getTrackerSwitchService());
        assertEquals("222", MainPrefs.INSTANCE.getTrackerUid());
        assertEquals(20202, MainPrefs.INSTANCE.getTrackerPort());
        assertEquals(TrackerService.SERVER_TYPE_MP, MainPrefs.INSTANCE.getTrackerServerType());
    }

    @Test
    public void theSwitchIsSavedOnlyOnceTheLocationIsAllowed() {
        // No permission is granted in this test, so the click below has to ask for it.
        MainPrefs.INSTANCE.setTrackerSwitchService(false);
        ActivityController<TrackerActivity> controller = Robolectric.buildActivity(TrackerActivity.class).setup();
        controller.get().findViewById(R.id.tracker_switch_service).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        controller.pause();                                                   // the permission dialog covers the screen
        // The switch stays off in the stored settings and no service is started while the request
        // is pending.
        assertFalse(MainPrefs.INSTANCE.getTrackerSwitchService());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Casts the found view to TextView, so the id must belong to one.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
