/*
 * Checks AccountDao against a fresh in-memory Room database built before and closed after the
 * test. Three accounts are inserted, one of them blocked, and the test reads them back through the
 * filtered list, the raw list and a lookup by DNS and server login.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDaoTest {
    private DB db;

    @Before
    public void open() {
        // In-memory so nothing persists between tests; main-thread queries are allowed because the
        // test runs on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void listsUnlockedAccountsByNameAndFindsOneByDnsAndServerLogin() {
        AccountDao dao = db.accountDao();
        // The returned row id is kept to confirm that the DNS and login lookup finds this exact
        // account.
        long zedId = dao.insert(new Account("zed", "", new Server("Wialon Local", "a.example", "wialon_hosting", true, "zed")));
        dao.insert(new Account("amy", "amy", "pw", new Server("Local", "b.example", "local")));
        Account locked = new Account("bob", "bob", "pw", new Server("Local", "b.example", "local"));
        // Blocked before insert, so getAccounts must leave this row out.
        locked.setBlocked(true);
        dao.insert(locked);

        List<String> names = new ArrayList<>();
        for (Account account : dao.getAccounts().blockingFirst()) {
            names.add(account.getName());
        }
        // getAccounts omits the blocked bob and orders by name, giving amy before zed;
        // getRawAccounts still returns all three rows.
        assertEquals(Arrays.asList("amy", "zed"), names);
        assertEquals(3, dao.getRawAccounts().blockingFirst().size());

        // Matches on server DNS a.example and server login zed; the server type comes back as
        // stored.
        Account found = dao.getAccountByServerLoginAndDns("a.example", "zed");
        assertEquals(zedId, found.getId());
        assertEquals("wialon_hosting", found.getServerType());
    }
}
