/*
 * Declares notification storage keyed by profile id, with concrete insert, delete and query
 * methods supplied by a subclass. Two helpers wrap list insertion so that a
 * SQLiteConstraintException yields an empty id list instead of propagating. One of them replaces a
 * profile's notifications and reinserts the earlier ones when the new list fails.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;

import com.selrivio.engine.view_model.model.entity.Notification;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationDao {

    abstract long insert(Notification notification);

    abstract List<Long> insert(List<Notification> list);

    public abstract int delete(long profileId);

    /**
     * Returns the inserted ids, or an empty list when the insert violates a constraint. Other
     * exceptions still propagate.
     */
    public List<Long> insertConstrainSafe(long profileId, List<Notification> template)
    {
        List<Long> result;
        try
        {
            result = insert(template);
        }
        catch (SQLiteConstraintException exception)
        {
            result = new ArrayList<>();
        }
        return result;
    }

    public List<Long> insertClearingPreviousConstrainSafe(long profileId, List<Notification> template)
    {
        // Takes a snapshot of the current notifications before deleting them, blocking until the
        // Flowable emits once, so they can be restored if the new list fails.
        List<Notification> previous = getNotifications(profileId).blockingFirst();
        delete(profileId);
        List<Long> result;
        try
        {
            result = insert(template);
        }
        catch (SQLiteConstraintException exception)
        {
            // Puts the earlier notifications back. The empty result signals to the caller that the
            // replacement did not happen.
            insert(previous);
            result = new ArrayList<>();
        }
        return result;
    }


    public abstract int deleteAll();

    public abstract Flowable<List<Notification>> getNotifications();

    public abstract Flowable<List<Notification>> getNotifications(long profileId);

    public abstract DataSource.Factory<Integer, Notification> getNotificationsPaging();

    public abstract DataSource.Factory<Integer, Notification> getNotificationsPaging(long profileId);
}
