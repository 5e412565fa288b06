package com.selrivio.engine.view_model;


import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.stubs.server.StubServer;
import com.selrivio.tracking.m.Config;
import com.selrivio.tracking.m.MainPrefs;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as MainApp started it (the test's Application), pointed at the replacement server on a
 * free port through Config's settings, with the database emptied: DB keeps one instance per
 * process, so rows would otherwise pass from one test to the next.
 */
public final class StubBackedApp {
    public static final String PUSH_TOKEN = "test-fcm-token";
    public static final String DEMO_DNS = "demo.stub.local";

    public final StubServer stub = new StubServer();
    public final DB db = DB.getDatabase(RuntimeEnvironment.getApplication());
    public final MsAccountManagerImpl accounts = MsAccountManagerImpl.getInstance();
    public final Model model = Model.getInstance();

    public StubBackedApp() throws IOException {
        stub.start(0);
        System.setProperty("sdk.server", stub.baseUrl());
        System.setProperty("push.server", stub.baseUrl());
        ApiModule.getInstance().init(new Config());
        MainPrefs.INSTANCE.setFirebaseToken(PUSH_TOKEN);
        onWorker(db::clearAllTables);
    }

    /** Password login as the login screen does it; waits until the account list shows the new account. */
    public long loginDemo() {
        long id = accounts.createNewLogin("demo", "demo123", new Server("Local", DEMO_DNS, "local")).blockingFirst();
        accounts.getAccounts().filter(list -> !list.isEmpty()).blockingFirst();
        return id;
    }

    /** Runs the main looper, where results are delivered, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** Room refuses the main thread, which runs the tests. */
    public static void onWorker(Runnable work) {
        io.reactivex.Completable.fromRunnable(work).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
    }

    public void close() {
        stub.stop();
    }
}
