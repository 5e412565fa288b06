/*
 * Checks ServerDao against a fresh in-memory Room database. The test shows that a server is stored
 * once per DNS and login pair, that a duplicate insert is refused, and that deleting by DNS and
 * login removes only the matching row.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.Server;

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
public class ServerDaoTest {
    private DB db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void remembersAServerOncePerLoginAndForgetsItByDnsAndLogin() {
        ServerDao dao = db.serverDao();
        // The same DNS with two different logins gives two separate rows.
        dao.insert(new Server("Wialon Local", "a.example", "wialon_hosting", true, "ann"));
        dao.insert(new Server("Wialon Local", "a.example", "wialon_hosting", true, "bob"));
        // Repeating the DNS a.example with login ann makes insert return -1, and the row count
        // stays at two.
        assertEquals(-1L, dao.insert(new Server("Wialon Local", "a.example", "wialon_hosting", true, "ann")));
        assertEquals(2, dao.getServers().blockingFirst().size());

        // Returns the number of deleted rows, here one; bob's row remains.
        assertEquals(1, dao.deleteByDnsAndLogin("a.example", "ann"));
        List<Server> left = dao.getServers().blockingFirst();
        assertEquals(1, left.size());
        assertEquals("bob", left.get(0).getLogin());
    }
}
