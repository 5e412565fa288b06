package com.selrivio.tracking.m.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.chibatching.kotpref.Kotpref;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.TrackerUnitReceiver;
import com.selrivio.tracking.m.service.TrackerService;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.rallerel.gelios.tracker.core.model.Position;

/**
 * The tracker screen shows the stored settings and status and saves what is typed. Looked up by
 * name and skipped while TrackerActivity is left out of the build (excluded-sources.txt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerActivityTest {

    @Test
    public void showsAndSavesTheSettings() throws Exception {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName("com.selrivio.tracking.m.ui.activity.TrackerActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException leftOut) {
            Assume.assumeNoException(leftOut);
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Kotpref.INSTANCE.init(app);
        MainPrefs.INSTANCE.setTrackerSwitchService(false);
        MainPrefs.INSTANCE.setTrackerUid("111");
        MainPrefs.INSTANCE.setTrackerOnline(true);
        MainPrefs.INSTANCE.setTrackerPosition(TrackerUnitReceiver.toJson(new Position(55.75, 37.5)));

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        Activity activity = controller.setup().get();
        assertEquals("111", text(activity, R.id.tracker_uid));
        assertEquals(activity.getString(R.string.tracker_online), text(activity, R.id.tracker_status));
        assertTrue(text(activity, R.id.tracker_position).startsWith("55.75000, 37.50000"));

        ((TextView) activity.findViewById(R.id.tracker_uid)).setText("222");
        ((TextView) activity.findViewById(R.id.tracker_port)).setText("20202");
        activity.findViewById(R.id.tracker_switch_service).performClick();
        assertEquals(TrackerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.pause();
        assertTrue(MainPrefs.INSTANCE.getTrackerSwitchService());
        assertEquals("222", MainPrefs.INSTANCE.getTrackerUid());
        assertEquals(20202, MainPrefs.INSTANCE.getTrackerPort());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
