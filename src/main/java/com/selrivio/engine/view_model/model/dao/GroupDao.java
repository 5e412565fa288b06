/*
 * Keeps an account's groups in step with a given list: deleteExceptAndInsert reads the stored
 * origin ids, updates the given groups, inserts them when some were not matched, and deletes
 * stored ids the list no longer holds in batches of DAO_SQL_SIZE. The insertConstrainSafe methods
 * turn a constraint failure into an empty list or -1 instead of an exception.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.selrivio.engine.view_model.model.entity.Group;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class GroupDao {

    public abstract Flowable<List<Group>> getGroups();

    public abstract Flowable<List<Group>> getGroups(long accountId);


    abstract List<String> getGroupIds(Long accountId);

    abstract long insert(Group unit);

    abstract List<Long> insert(List<Group> unit);

    public abstract int delete(Group unit);

    abstract int update(List<Group> unit);

    abstract int deleteGroupWithId(long accountId, List<String> id);

    public List<Long> insertConstrainSafe(long accountId, List<Group> units) {
        List<Long> countInserted;
        try {

            countInserted = insert(units);

        } catch (SQLiteConstraintException e) {
            countInserted = new ArrayList<>();
        }


        return countInserted;
    }

    /**
     * 1)update
     * 2)insert
     * 3)delete
     */
    public void deleteExceptAndInsert(long accountId, List<Group> groups) {
        //1 read array
        List<String> ids = getGroupIds(accountId);
        HashSet<String> deleteId = new HashSet<>(ids);

        //2 save or update

        int countUpdate = update(groups);
        // update returns the number of rows it changed, so a count below the list size means at
        // least one group is not stored yet and the list goes to insert.
        if (countUpdate < groups.size())
            insert(groups);

        //3 add all
        for (Group group : groups) {
            deleteId.remove(group.getOriginId());
        }

        //4 delete other
       List<String> needDelete = new ArrayList<>();
        for (String id : deleteId) {
            needDelete.add(id);
            // Caps each delete at 300 ids; 301 stale ids give one call with 300 here and a final
            // call with 1 after the loop.
            if (needDelete.size() >= DAO_SQL_SIZE) {
                deleteGroupWithId(accountId, needDelete);
                needDelete.clear();
            }
        }
        if (needDelete.size() > 0)
            deleteGroupWithId(accountId, needDelete);
    }

    public long insertConstrainSafe(long accountId, Group unit) {
        // -1 is returned when insert throws a constraint failure.
        long countInserted = DEFAULT_VALUE;
        try {

            countInserted = insert(unit);

        } catch (SQLiteConstraintException e) {

        }

        return countInserted;
    }
    private static final long DEFAULT_VALUE = -1;

    // maximum ids per delete statement
    private static final int DAO_SQL_SIZE = 300;
}
