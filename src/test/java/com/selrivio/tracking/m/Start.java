/*
 * Boots the application under Robolectric, opens the manifest's launcher activity and prints what
 * it shows. The app talks to a local StubServer whose base URL is passed in through system
 * properties. JUnit sets these in startServer before the test method runs. After giving queued
 * work about two seconds to reach the main looper, it prints the application class, launcher
 * activity, title and server address. It then prints the text of each visible, non-empty TextView
 * in the window's view tree.
 */
package com.selrivio.tracking.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivio.stubs.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, its host here, as Android would: MainApp, then the launcher
 * activity of the manifest, against the replacement server (stubs/server) on this machine, and
 * prints what the first screen shows. Not part of the test run: README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        // The port comes from the stub.port system property, or 0 when that is unset. The URL is
        // then read back from the server rather than built from this number.
        server.start(Integer.getInteger("stub.port", 0));
        // Both properties point at the same stub, so SDK calls and push calls reach one local
        // server.
        System.setProperty("sdk.server", server.baseUrl());
        System.setProperty("push.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names this package's launcher activity. Its class is loaded by name,
        // so the runner follows whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a real launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty rounds of a 100 ms sleep followed by idling the main looper give work posted from
        // other threads about two seconds to reach the UI before the tree is printed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Started " + context.getClass().getSimpleName() + ", first screen " + launcher.getSimpleName()
                + " (" + activity.getTitle() + "), server " + server.baseUrl());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree. Children keep the same
        // indent, so the output is a flat list in tree order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
