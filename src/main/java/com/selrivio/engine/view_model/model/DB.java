/*
 * Declares the Room database class, its DAO accessors and a lazily created process-wide instance
 * that callers reach through getDatabase.
 */
package com.selrivio.engine.view_model.model;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.model.dao.AccountDao;
import com.selrivio.engine.view_model.model.dao.GeoItemDao;
import com.selrivio.engine.view_model.model.dao.GroupDao;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.dao.NotificationDao;
import com.selrivio.engine.view_model.model.dao.ReportTemplateDao;
import com.selrivio.engine.view_model.model.dao.ServerDao;
import com.selrivio.engine.view_model.model.dao.UnitDao;
import com.selrivio.engine.view_model.model.entity.GeoPoint;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.GroupUnit;
import com.selrivio.engine.view_model.model.entity.Notification;
import com.selrivio.engine.view_model.model.entity.ReportTemplate;
import com.selrivio.engine.view_model.model.entity.SelectedUnit;
import com.selrivio.engine.view_model.model.entity.SelectedZones;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.engine.view_model.model.entity.Unit;

/**
 * The app's Room database: accounts, remembered servers, and per account the groups, units,
 * geozones, points, selections, notifications and report templates. DB_Impl is its
 * implementation.
 */
@Database(entities = {Account.class, Server.class, Unit.class, SelectedUnit.class, Group.class, GroupUnit.class,
        GeoZone.class, GeoPoint.class, SelectedZones.class, Notification.class, ReportTemplate.class},
        version = 1, exportSchema = false)
public abstract class DB extends RoomDatabase {

    // volatile makes a fully built instance visible to threads that read this field outside the
    // lock in getDatabase.
    private static volatile DB INSTANCE;

    // DB_Impl implements each accessor: it creates the DAO on the first call and returns the same
    // object after that.
    public abstract AccountDao accountDao();

    public abstract ServerDao serverDao();

    public abstract UnitDao unitsDao();

    public abstract GroupDao groupsDao();

    public abstract GroupUnitDao groupsUnitsDao();

    public abstract GeoItemDao geoItemDao();

    public abstract NotificationDao notificationsDao();

    public abstract ReportTemplateDao reportTemplateDao();

    /**
     * The one database of the process, opened on first call.
     */
    public static DB getDatabase(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (DB.class) {
                if (INSTANCE == null) {
                    // Using the application context keeps the instance from holding on to
                    // whichever activity or service called first; every call shares the single
                    // file model.db.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DB.class, "model.db").build();
                }
            }
        }
        return INSTANCE;
    }
}
