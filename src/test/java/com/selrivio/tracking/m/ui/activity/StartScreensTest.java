/*
 * Walks the start screens in Robolectric against a fresh StubBackedApp: the welcome list of
 * remembered servers, and the web-view login with its host field, error retry and token redirect.
 * It also covers the jump to the main menu, the menu's cards and the OAuth re-authorisation. Tests
 * seed servers or accounts through the app, build the activity, and drive its WebViewClient by
 * hand with crafted URLs, requests and errors. They then check the started intents and what the
 * app stored. until() advances the main looper in small steps while background results arrive.
 */
package com.selrivio.tracking.m.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.activity.loginwithwebview.LoginWithWebViewActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The screens from the launcher to the main menu, as MainApp starts them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /** The token account of the replacement server: 72 hex characters. */
    private static final String TOKEN = "9dbe8406e4ff22ef39c7647ffeee2302f0bdb4ac6ac3ad45a6bc757e05d0f8ed2d711642";
    /**
     * Host of the second stub server, used for typed hosts, remembered servers and expected login
     * URLs.
     */
    private static final String HOSTING = "hosting.stub.local";

    private StubBackedApp app;

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
        // The no-op executor drops every AsyncTask handed to it, so that task never runs.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });   // MainMenuActivity's app-store page check
    }

    @After
    public void stop() {
        // Restores the default AsyncTask executor so later tests run their tasks.
        ShadowPausedAsyncTask.reset();
        app.close();
    }

    @Test
    public void withNoAccountTheWelcomeScreenListsTheServersUsedBeforeAndATapOpensTheirLogin() throws Exception {
        // Two servers carry a login and one does not; only the two with a login are listed, in the
        // order given.
        remember(new Server("Wialon Local", "a.example", "wialon_hosting", true, "ann"),
                new Server("Wialon Local", HOSTING, "wialon_hosting", true, "fleet.manager"),
                new Server("Local", "b.example", "local"));   // no login: not shown
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        RecyclerView rows = welcome.findViewById(R.id.rv_accounts);
        until(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("ann a.example", "fleet.manager " + HOSTING), rows(rows));

        // Tapping the second row starts the web login for that server and login, with no account
        // id yet.
        rows.getChildAt(1).performClick();
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginWithWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Account.NO_ID, login.getLongExtra("PROFILE_ID", 0));
        assertEquals(HOSTING, login.getStringExtra("EXTRA_DNS"));
        assertEquals("fleet.manager", login.getStringExtra("EXTRA_LOGIN"));
    }

    /**
     * Two logins on one host make two rows; removing the first deletes only that server from the
     * store.
     */
    @Test
    public void theRowsRemoveButtonForgetsTheServer() throws Exception {
        remember(new Server("Wialon Local", "a.example", "wialon_hosting", true, "ann"),
                new Server("Wialon Local", "a.example", "wialon_hosting", true, "bob"));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        RecyclerView rows = welcome.findViewById(R.id.rv_accounts);
        until(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        until(() -> rows.getChildCount() == 1);
        assertEquals(Collections.singletonList("bob a.example"), rows(rows));
        assertEquals(1, app.accounts.getServers().blockingFirst().size());
    }

    /**
     * With no accounts the empty state shows, and its login button opens the web login. There, a
     * typed host is applied only after a pause.
     */
    @Test
    public void logInOpensTheWebLoginWhichLoadsTheLoginPageOfTheTypedHost() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        until(() -> welcome.findViewById(R.id.tv_empty).isShown());
        welcome.findViewById(R.id.btn_go_login).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginWithWebViewActivity.class.getName(), intent.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginWithWebViewActivity.class, intent).setup().get();
        WebView page = login.findViewById(R.id.loginWebView);
        // Before anything is typed, the page loads the default host.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://local.wialontest.com/login.html?"));
        ((EditText) login.findViewById(R.id.et_host)).setText("https://" + HOSTING + "/");
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertFalse(shadowOf(page).getLastLoadedUrl().contains(HOSTING));   // 500 ms debounce
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        // The typed URL's scheme and trailing slash are dropped: the page loads on that host with
        // the fixed login query and the device language.
        assertEquals("https://" + HOSTING + "/login.html?duration=0&flags=1&lang=" + Locale.getDefault().getLanguage() + "&access_type=-1",
                shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Errors on sub-resources are ignored. A refused main-frame load is retried once over https,
     * and a second refusal shows the error card in place of the page.
     */
    @Test
    public void theLoginPageIsAskedOverHttpsAndARefusedOneIsTriedOnceMoreThenTheErrorIsShown() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_DNS", HOSTING);
        Activity login = Robolectric.buildActivity(LoginWithWebViewActivity.class, intent).setup().get();
        WebView page = login.findViewById(R.id.loginWebView);
        WebResourceError refused = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
        // request(false) reports a sub-resource, so the last loaded URL is still the initial https
        // login page.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(false), refused);      // a part of the page
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://" + HOSTING + "/login.html?"));
        WebResourceRequest mainFrame = request(true);
        // Loading about:blank replaces the last URL, so the next assert proves that a reload
        // happened.
        page.loadUrl("about:blank");   // to see the next load
        shadowOf(page).getWebViewClient().onReceivedError(page, mainFrame, refused);
        // The retry goes to https even though the failed request was http.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://" + HOSTING + "/login.html?"));
        assertFalse(login.findViewById(R.id.cardError).isShown());
        shadowOf(page).getWebViewClient().onReceivedError(page, mainFrame, refused);
        // The second main-frame refusal gives up: the card is shown and the page hidden.
        until(() -> login.findViewById(R.id.cardError).isShown());
        assertFalse(page.isShown());
    }

    /**
     * Builds a WebResourceRequest by proxy. Every boolean method, isForMainFrame among them,
     * returns forMainFrame, methods returning Uri give HOSTING's http login page, and all others
     * return null. So request(true) reports true for both isForMainFrame() and isRedirect().
     */
    private static WebResourceRequest request(boolean forMainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? forMainFrame
                        : method.getReturnType() == Uri.class ? Uri.parse("http://" + HOSTING + "/login.html") : null);
    }

    /**
     * The login page's redirect carries the token and user name in its query; only the
     * 72-character token is taken as one.
     */
    @Test
    public void theLoginPagesRedirectStoresTheAccountAndItsServerAndOpensTheMainMenu() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_DNS", HOSTING);
        Activity login = Robolectric.buildActivity(LoginWithWebViewActivity.class, intent).setup().get();
        WebView page = login.findViewById(R.id.loginWebView);
        String redirect = "http://" + HOSTING + "/login.html?svc_error=0&access_token=" + TOKEN + "&user_name=fleet.manager";
        String shortToken = redirect.replace(TOKEN, TOKEN.substring(2));   // 70 hex: not a token, the page is just followed
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shortToken);
        // The short-token URL is loaded like any page, and nothing is stored.
        assertEquals(shortToken, shadowOf(page).getLastLoadedUrl());
        assertTrue(app.accounts.getRawAccounts().blockingFirst().isEmpty());
        // The real token is consumed: shouldOverrideUrlLoading returns true, so the web view does
        // not follow it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));

        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The account keeps the redirect's login, token and host, and the host is remembered as a
        // server with that login.
        Account account = app.accounts.getRawAccounts().blockingFirst().get(0);
        assertEquals("fleet.manager", account.getLogin());
        assertEquals(TOKEN, account.getAuthToken());
        assertEquals(HOSTING, account.getDns());
        Server server = app.accounts.getServersWithLogin().blockingFirst().get(0);
        assertEquals(HOSTING + " fleet.manager", server.getDns() + " " + server.getLogin());
        // The stub server received exactly one push token for the new login, the app's PUSH_TOKEN.
        assertEquals(Collections.singletonList(StubBackedApp.PUSH_TOKEN), new ArrayList<>(app.stub.pushTokens("fleet.manager")));
    }

    /**
     * A stored account skips the welcome list: the screen starts the main menu and finishes.
     */
    @Test
    public void withAnAccountStoredTheStartGoesStraightToTheMainMenu() throws Exception {
        app.loginDemo();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theMainMenuCardsOpenTheirScreensAndFeedbackWritesAMail() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        int[] cards = {R.id.menu_objects, R.id.menu_tracks, R.id.menu_map, R.id.menu_tracker, R.id.menu_geofences,
                R.id.menu_notifications, R.id.menu_drive_quality, R.id.menu_settings, R.id.menu_reports};
        Class<?>[] screens = {ObjectsListActivity.class, TracksActivity.class, SelectMapUnitsActivity.class,
                TrackerActivity.class, SelectMapZoneActivity.class, NotificationsActivity.class,
                DriverQualityActivity.class, SettingsActivity.class, ReportsActivity.class};
        // Each card click must start the activity at the same index of screens.
        // getNextStartedActivity consumes each intent, so every click is checked on its own.
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Feedback wraps a mailto ACTION_SENDTO in a chooser, with the address as the URI's
        // scheme-specific part and the subject as an extra.
        menu.findViewById(R.id.menu_feedback).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals(menu.getString(R.string.feedback_email_address), mail.getData().getSchemeSpecificPart());
        assertEquals(menu.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * The OAuth screen loads the login page of the account's host and captures the token from the
     * redirect. It returns the token as the "token" result and stores it, with the user name, on
     * the account.
     */
    @Test
    public void reAuthorisationReturnsTheCapturedTokenAndStoresItOnTheAccount() throws Exception {
        long id = app.loginDemo();
        // The "name" extra is demo, yet the stored name becomes the redirect's user_name.
        Intent intent = new Intent().putExtra("profile", id).putExtra("name", "demo");
        Activity oauth = Robolectric.buildActivity(WialonHostingOAuthActivity.class, intent).setup().get();
        WebView page = oauth.findViewById(R.id.webview);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://" + StubBackedApp.DEMO_DNS + "/login.html?access_type=-1&flags=0x1", shadowOf(page).getLastLoadedUrl());

        // The lang parameter after user_name does not end up in the stored name.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://" + StubBackedApp.DEMO_DNS + "/login.html?access_token=" + TOKEN + "&user_name=orbit.ops&lang=en");
        until(oauth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(oauth).getResultCode());
        assertEquals(TOKEN, shadowOf(oauth).getResultIntent().getStringExtra("token"));
        Account account = app.accounts.getAccount(id).blockingFirst();
        assertEquals(TOKEN, account.getAuthToken());
        assertEquals("orbit.ops", account.getName());   // a dotted login kept whole
    }

    private void remember(Server... servers) {
        // Inserts through serverDao off the main thread, before the welcome screen reads the
        // servers.
        StubBackedApp.onWorker(() -> app.db.serverDao().insert(Arrays.asList(servers)));
    }

    private static List<String> rows(RecyclerView rows) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row reads as login, a space, then host.
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_login)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_dns)).getText());
        }
        return shown;
    }

    /** Lets the main looper's clock run (layout frames, posted results) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so one that already holds costs nothing.
        // There are at most 200 steps of 20 ms real sleep plus 20 ms of looper clock, about 4 s of
        // each.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // The real sleep gives work on other threads time to post its results, and idling then
            // runs them on the main looper.
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
