/*
 * Finds the app's Firebase messaging service through the manifest's intent filter, builds it under
 * Robolectric and hands it the intents Firebase itself would deliver. Before each test a
 * StubBackedApp logs in two accounts: the demo account and an OAuth token account. This makes a
 * new token visible on the stub server under both account names. A data message must then produce
 * exactly one notification. Its tap intent must open a back stack running from MainMenuActivity up
 * to NotificationsActivity.
 */
package com.selrivio.tracking.m.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.ui.activity.MainMenuActivity;
import com.selrivio.tracking.m.ui.activity.NotificationsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service the manifest gives the Firebase messaging event, fed as Firebase feeds it. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    /**
     * An opaque token that setOAuth stores for the second account; its content is not read
     * anywhere here.
     */
    static final String FLEET_TOKEN = "9dbe8406e4ff22ef39c7647ffeee2302f0bdb4ac6ac3ad45a6bc757e05d0f8ed2d711642";

    private StubBackedApp app;

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
        app.loginDemo();
        loginFleet(app);
    }

    /** The token account logged in as the web login page does it (OAuth token); returns its id. */
    public static long loginFleet(StubBackedApp app) {
        // Creates the account row first, without starting a login screen, and takes its id from
        // the emitted entity. setOAuth then stores the token under that id, so the two calls must
        // run in this order. Each blockingFirst waits until its step is done.
        long id = app.accounts.createNewOAuthWithoutIntent("fleet.manager",
                new Server("Wialon Hosting", "hosting.stub.local", "wialon_hosting", true, "fleet.manager")).blockingFirst().getId();
        app.accounts.setOAuth(id, "fleet.manager", FLEET_TOKEN).blockingFirst();
        return id;
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void newTokenIsRegisteredForEveryAccountAndAMessageOpensTheNotifications() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Asks the package manager for services in this package that handle the messaging event
        // action. Exactly one must be declared, and its class name is the one that gets built.
        List<ResolveInfo> declared = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(1, declared.size());
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(declared.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();

        // A NEW_TOKEN intent carrying the token extra reaches the service's onNewToken. The token
        // is then expected both in MainPrefs and on the stub server under each logged-in account.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"));
        assertEquals("token-2", MainPrefs.INSTANCE.getFirebaseToken());
        assertTrue(app.stub.pushTokens("demo").contains("token-2"));
        assertTrue(app.stub.pushTokens("fleet.manager").contains("token-2"));

        // A RECEIVE intent carries the data payload as extras. The text of the message extra must
        // appear as the notification's big text.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Truck 734001 speeding"));
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Truck 734001 speeding", shown.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The content intent's saved intents form the task stack. The first starts
        // MainMenuActivity and the last starts NotificationsActivity, so going back from the
        // notifications lands on the main menu.
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        assertEquals(MainMenuActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(NotificationsActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
