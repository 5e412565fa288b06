/*
 * Runs the tracks, reports and driver-quality screens end to end against a StubBackedApp that is
 * logged in to demo before each test and closed after it. Each test picks a unit or group through
 * the picker activity the screen starts, fixes the period with the date pickers, then follows the
 * started intent into a result screen or into DownloadService and checks what is shown or
 * downloaded. Loading that finishes later is awaited with until, which advances the main looper in
 * 20 ms steps until a condition holds. The default time zone is switched to UTC+3 for each test
 * and restored afterwards, because the expected second counts depend on it.
 */
package com.selrivio.tracking.m.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.DownloadService;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.LayoutTrackInfoBinding;
import com.selrivio.tracking.m.ui.widget.MyMapView;
import com.selrivio.tracking.m.ui.widget.ParkingMarkersClusterer;

import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tracks, reports and driver quality through their screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TracksReportsQualityTest {
    /**
     * Unit names as the stub lists them, used both to find picker rows and to match screen titles.
     */
    private static final String TRUCK = "MAN TGX 4821 AB-7", VAN = "Ford Transit 1190 KM-1";
    /**
     * Captured before start changes the default zone, so stop can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StubBackedApp app;

    @Before
    public void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Minsk"));   // UTC+3, the zone of the server's day
        Context context = RuntimeEnvironment.getApplication();
        // Makes the connectivity manager report no active network for the whole test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Android starts the manifest's providers with the process, Robolectric only on first use (Picasso's for its context)
        context.getContentResolver().acquireContentProviderClient("com.gelios.wialoc.com.squareup.picasso").close();
        app = new StubBackedApp();
        app.loginDemo();
    }

    @After
    public void stop() {
        // Closed before the zone is restored, in reverse order of start.
        app.close();
        TimeZone.setDefault(zone);
    }

    @Test
    public void trackOfAPickedUnitAndPeriod() throws Exception {
        Activity tracks = Robolectric.buildActivity(TracksActivity.class).setup().get();
        View execute = tracks.findViewById(R.id.execute_button);
        // Stays disabled until a unit is picked.
        assertFalse(execute.isEnabled());   // no unit picked yet

        tracks.findViewById(R.id.select_target_button).performClick();
        // Two taps: the group row, then the unit row inside it.
        pick(tracks, "City fleet", VAN);
        assertTrue(execute.isEnabled());
        assertEquals(VAN, text(tracks, R.id.select_target_button));
        ((CheckBox) tracks.findViewById(R.id.show_stops_button)).setChecked(true);
        ((CheckBox) tracks.findViewById(R.id.show_parking_button)).setChecked(true);

        // Local midnight of the current day, kept in seconds like the intent extras.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis() / 1000;
        // With no period chosen, today is used: from its midnight to 86399 s later, the day's last
        // second.
        execute.performClick();   // today, the first choice
        Intent track = shadowOf(tracks).getNextStartedActivity();
        assertEquals(today, track.getLongExtra("from", 0));
        assertEquals(today + 86399, track.getLongExtra("to", 0));
        // Yesterday spans today − 86400 to today − 1, the second before today's midnight.
        tracks.findViewById(R.id.fast_yesterday_button).performClick();
        execute.performClick();
        track = shadowOf(tracks).getNextStartedActivity();
        assertEquals(today - 86400, track.getLongExtra("from", 0));
        assertEquals(today - 1, track.getLongExtra("to", 0));

        // Both ends get the same day, so from is that day's midnight at UTC+3 and to is 86399 s
        // later: 1715720399 − 1715634000 = 86399.
        pickServerDay(tracks);
        execute.performClick();
        track = shadowOf(tracks).getNextStartedActivity();
        assertEquals(TrackViewActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(1715634000L, track.getLongExtra("from", 0));
        assertEquals(1715720399L, track.getLongExtra("to", 0));

        Activity view = Robolectric.buildActivity(TrackViewActivity.class, track).setup().get();
        // The mileage field is filled only once the track has loaded, so waiting on it covers the
        // other fields too.
        until(() -> text(view, R.id.mileage_value).length() > 0);
        assertEquals(VAN, text(view, R.id.track_info_title));
        assertEquals("21min 0s", text(view, R.id.move_time_value));
        assertEquals("11.6 km", text(view, R.id.mileage_value));
        // Layers are checked by index: 1 the track line, 2 the parking markers, 4 the stop
        // markers; adding an overlay before them shifts these indices.
        List<Overlay> layers = ((MyMapView) view.findViewById(R.id.mapView)).getOverlays();
        assertEquals(58, ((Polyline) layers.get(1)).getActualPoints().size());
        assertEquals("[09:26:00 14 May 2024 9min 0s]", markers(layers.get(2)));   // parking
        assertEquals("[08:56:00 14 May 2024 4min 30s, 09:12:00 14 May 2024 4min 30s]", markers(layers.get(4)));   // stops
    }

    @Test
    public void trackInfoBindsTheSummaryOfPointsOnlyThatComesFirst() {
        // refreshTrack posts the raw points before the computed summary; a frame may bind it
        LayoutTrackInfoBinding info = LayoutTrackInfoBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        VM_UnitShort unit = new VM_UnitShort();
        unit.setName(VAN);
        // A summary made with true and given one point, with no computed motion data.
        VM_TrackSummary points = new VM_TrackSummary(true);
        points.setPoints(Collections.singletonList(new VM_Message(53.9, 27.56, 220, 1715666760L, 90, 0)));
        info.setViewModel1(unit);
        info.setViewModel2(points);
        // Applies the bindings now instead of waiting for the next frame.
        info.executePendingBindings();
        assertEquals(VAN, info.trackInfoTitle.getText().toString());
        assertEquals("", info.moveTimeValue.getText().toString());   // no time in motion yet
    }

    @Test
    public void reportsOfAUnitAndOfAGroupAreDownloadedAndOfferedToOpen() throws Exception {
        // Lets DownloadService post the completion notification that download checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // as on a device, the public Download folder lies in external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        View execute = reports.findViewById(R.id.execute_button);
        // Two views carry select_target_button: looked up on the activity, the id finds the unit
        // button, so the template button is found under the type group's parent.
        TextView template = ((View) reports.findViewById(R.id.type_button_group).getParent()).findViewById(R.id.select_target_button);
        assertFalse(template.isEnabled());   // no unit picked: no template, no report
        assertFalse(execute.isEnabled());

        reports.findViewById(R.id.select_target_button).performClick();
        pick(reports, "Trucks", TRUCK);
        template.performClick();
        // A single tap: the template list has no second level.
        pick(reports, "Trips");
        assertEquals("Trips", template.getText().toString());
        pickServerDay(reports);
        execute.performClick();
        String pdf = download(reports, "application/pdf");
        // Checks that the file is a PDF and that it names the picked unit.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Unit: " + TRUCK));

        // Switches the target to groups; the picker then returns a group after one tap.
        reports.findViewById(R.id.target_group_button).performClick();
        reports.findViewById(R.id.select_target_button).performClick();
        pick(reports, "City fleet");
        template.performClick();
        pick(reports, "Fleet summary");
        // Switches the output to HTML, which download checks through the MIME type.
        reports.findViewById(R.id.type_html_button).performClick();
        execute.performClick();
        String html = download(reports, "text/html");
        assertTrue(html.contains("Group: City fleet") && html.contains(VAN));
    }

    @Test
    public void driverQualityOfAUnitWithASpeedLimit() throws Exception {
        Activity quality = Robolectric.buildActivity(DriverQualityActivity.class).setup().get();
        View execute = quality.findViewById(R.id.execute_button);
        assertFalse(execute.isEnabled());   // no unit picked yet
        quality.findViewById(R.id.select_target_button).performClick();
        pick(quality, "Trucks", TRUCK);
        ((SeekBar) quality.findViewById(R.id.maxSpeedView)).setProgress(90);
        assertEquals("Speed limit: 90 km/h", text(quality, R.id.trackWidthText));
        pickServerDay(quality);
        execute.performClick();

        Intent chart = shadowOf(quality).getNextStartedActivity();
        // The picked unit goes to the chart screen by the stub's id, with the limit as mSpd and
        // the period's end as to.
        assertEquals("734001", chart.getStringExtra("id"));
        assertEquals(90, chart.getIntExtra("mSpd", 0));
        assertEquals(1715720399L, chart.getLongExtra("to", 0));
        Activity screen = Robolectric.buildActivity(DriverQualityChartActivity.class, chart).setup().get();
        until(() -> ((BarChart) screen.findViewById(R.id.chartView)).getData() != null);
        BarChart bars = screen.findViewById(R.id.chartView);
        assertEquals(TRUCK, ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        assertEquals("Bad driving", text(screen, R.id.quality_mark_text));   // 6 speeding, 2 critical, 2 harsh: 40 points
        List<String> shown = new ArrayList<>();
        // Takes each data set's first bar: stacked bars are shown by their first stacked value as
        // a percent, plain ones by their count, which gives three counts and then two percents.
        for (IBarDataSet set : bars.getData().getDataSets()) {
            BarEntry bar = set.getEntryForIndex(0);
            shown.add(bar.isStacked() ? (int) bar.getYVals()[0] + "%" : String.valueOf((int) bar.getY()));
        }
        assertEquals("[6, 2, 2, 12%, 33%]", shown.toString());
        ViewGroup legend = screen.findViewById(R.id.chart_legend_container_line1);
        assertEquals("Speeding over 90 km/h", ((TextView) legend.getChildAt(0)).getText().toString());
        // Child 4 is the fifth legend entry.
        assertEquals("City driving", ((TextView) legend.getChildAt(4)).getText().toString());
    }

    /** Runs the download the screen started; checks the notification and the file handed to the screen, returns its content. */
    private static String download(Activity screen, String mimeType) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent service = shadowOf((Application) context).getNextStartedService();
        // Runs the service's start command synchronously with the recorded intent, start id 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The open intent is posted once the file is written, so the test waits for it.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(screen).getNextStartedActivity();   // from OpenDownloadFileBus
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(mimeType, open.getType());
        assertEquals("com.gelios.wialoc.provider", open.getData().getAuthority());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(context.getString(R.string.report_completed), ShadowToast.getTextOfLatestToast());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is this download's notification only because cancelAll below empties the list
        // before the next download in the same test.
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.report_downloaded), shadowOf(done).getContentText());
        assertEquals(open.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
        manager.cancelAll();
        // read through the FileProvider; left open: closing its descriptor needs java.io opened to reflection on JDK 17
        return new String(context.getContentResolver().openInputStream(open.getData()).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String markers(Overlay layer) {
        List<String> shown = new ArrayList<>();
        // Each marker is rendered as its title and trimmed snippet.
        for (Marker m : ((ParkingMarkersClusterer) layer).getItems()) shown.add(m.getTitle() + " " + m.getSnippet().trim());
        return shown.toString();
    }

    /** Runs the picker the screen started, taps the rows showing the texts in turn and hands its result back. */
    private static void pick(Activity host, String... rows) throws Exception {
        // Consumes the screen's picker intent; the class is built from its name, so any picker
        // activity works.
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        for (String text : rows) {
            // Rows may arrive after loading or after the previous tap opens a new level, so each
            // one is awaited.
            until(() -> row(picker, text) != null);
            row(picker, text).performClick();
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's own result code and data back to the screen.
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the screen handle the result before the caller reads it.
        shadowMainLooper().idleFor(Duration.ofMillis(20));
    }

    /** Waits for the condition with the main looper's clock running, so that frames (layout) are drawn. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll first advances the main looper 20 ms, then checks the condition.
        StubBackedApp.waitFor(() -> {
            shadowMainLooper().idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static View row(Activity picker, String text) {
        // Searches only rows laid out as children, and returns null when none matches, which until
        // keeps polling through.
        RecyclerView list = picker.findViewById(R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Searches depth first; contentEquals compares the shown characters with the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Picks 2024-05-14 as the first and the last day in the date pickers. */
    private static void pickServerDay(Activity screen) {
        // Sets the start date, then the end date, each through its own dialog.
        for (int id : new int[] {R.id.from_date_button, R.id.to_date_button}) {
            screen.findViewById(id).performClick();
            // The dialog the click just opened is the latest one.
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(2024, Calendar.MAY, 14);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the date listener so the button shows the new date before the next click.
            shadowMainLooper().idle();
        }
    }

    /**
     * Same as the helper in the tracker test: the id must name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
