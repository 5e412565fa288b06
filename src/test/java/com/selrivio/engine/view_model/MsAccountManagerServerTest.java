/*
 * Exercises MsAccountManagerImpl's login flow against a local StubServer through StubBackedApp,
 * which points the API at the stub and empties the shared database. A new StubBackedApp is built
 * before and closed after every test, so each test starts with no stored accounts and a fresh
 * server. The tests check what a password login stores, that a bad password surfaces the server's
 * error and stores nothing, and that a session the server forgot is renewed by one extra login
 * before the call succeeds.
 */
package com.selrivio.engine.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.ms_server_api.MsServerException;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MsAccountManagerImpl's login and re-login against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MsAccountManagerServerTest {
    private StubBackedApp app;

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Takes the first emission of the manager's account stream, blocking the test thread until the
     * row is readable.
     */
    private Account stored(long id) {
        return app.accounts.getAccount(id).blockingFirst();
    }

    @Test
    public void passwordLoginStoresTheSessionAndRegistersThePushToken() {
        long id = app.loginDemo();

        Account account = stored(id);
        assertEquals(1, app.stub.loginCount());
        assertTrue(account.getSid() != null && !account.getSid().isEmpty());
        assertEquals("en", account.getlang());
        assertEquals(StubBackedApp.PUSH_TOKEN, account.getPushesSend());
        assertEquals(Collections.singleton(StubBackedApp.PUSH_TOKEN), app.stub.pushTokens("demo"));
    }

    @Test
    public void wrongPasswordGivesTheServersErrorAndStoresNothing() {
        // The failure must carry the server's error code 3 and its exact message text; awaitDone
        // caps the wait at 30 seconds.
        app.accounts.createNewLogin("demo", "wrong", new Server("Local", StubBackedApp.DEMO_DNS, "local"))
                .test().awaitDone(30, TimeUnit.SECONDS)
                .assertError(e -> e instanceof MsServerException && ((MsServerException) e).getErrorCode() == 3
                        && e.getMessage().equals("Invalid user name, password or server"));
        // The count runs on the io scheduler because Room refuses the main thread that runs the
        // test; zero shows the failed login left no account row.
        assertEquals(0, io.reactivex.Single.fromCallable(() -> app.db.accountDao().accountsCounter())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().intValue());
    }

    @Test
    public void aSidTheServerForgotIsRenewedAndTheCallRepeated() {
        long id = app.loginDemo();
        String oldSid = stored(id).getSid();
        // After this the stub no longer accepts the sid stored by loginDemo, so the next server
        // call meets a dead session.
        app.stub.expireSessions();

        app.model.updateGroups().test().awaitDone(30, TimeUnit.SECONDS).assertComplete();

        // One login came from loginDemo and one from the renewal that updateGroups triggered, so
        // the count is exactly two.
        assertEquals(2, app.stub.loginCount());
        assertNotEquals(oldSid, stored(id).getSid());
        assertEquals(3, app.db.unitsDao().getUnitsFlow(id).blockingFirst().size());
    }
}
