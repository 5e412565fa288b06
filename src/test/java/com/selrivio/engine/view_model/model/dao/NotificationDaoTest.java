/*
 * Checks NotificationDao's paging queries against a fresh in-memory Room database. Notifications
 * are written per account through insertClearingPreviousConstrainSafe, and the page helper reads
 * the first 20 rows from each data source factory. The test shows rows come back newest first per
 * account and across all accounts, and that a refresh replaces only the refreshed account's rows.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.paging.DataSource;
import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.Notification;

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
public class NotificationDaoTest {
    private DB db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static Notification notification(long accountId, long time, String msg) {
        Notification notification = new Notification();
        notification.setAccountId(accountId);
        notification.setTime(time);
        notification.setMsg(msg);
        return notification;
    }

    /**
     * Room's factory creates a LimitOffsetDataSource; loadRange(0, 20) reads the first 20 rows
     * synchronously, enough to hold every row the test inserts.
     */
    private static List<String> page(DataSource.Factory<Integer, Notification> factory) {
        List<String> messages = new ArrayList<>();
        for (Notification notification : ((LimitOffsetDataSource<Notification>) factory.create()).loadRange(0, 20)) {
            messages.add(notification.getMsg());
        }
        return messages;
    }

    @Test
    public void pagesOneProfileNewestFirstAndARefreshReplacesOnlyThatProfile() {
        NotificationDao dao = db.notificationsDao();
        // Inserted out of time order (100, 300, 200), so the page order c, b, a shows sorting by
        // time descending.
        dao.insertClearingPreviousConstrainSafe(1, Arrays.asList(notification(1, 100, "a"), notification(1, 300, "c"), notification(1, 200, "b")));
        dao.insertClearingPreviousConstrainSafe(2, Arrays.asList(notification(2, 250, "x")));
        assertEquals(Arrays.asList("c", "b", "a"), page(dao.getNotificationsPaging(1)));

        // Refreshing account 1 removes a and b and adds d at time 400; account 2's x at 250 is
        // untouched.
        dao.insertClearingPreviousConstrainSafe(1, Arrays.asList(notification(1, 400, "d"), notification(1, 300, "c")));
        assertEquals(Arrays.asList("d", "c"), page(dao.getNotificationsPaging(1)));
        assertEquals(Arrays.asList("x"), page(dao.getNotificationsPaging(2)));
        // Without an account id the query covers all accounts, newest first: d at 400, c at 300, x
        // at 250.
        assertEquals(Arrays.asList("d", "c", "x"), page(dao.getNotificationsPaging()));
    }
}
