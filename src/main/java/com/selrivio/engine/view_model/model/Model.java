/*
 * Acts as a singleton gateway that fetches data from the server through ApiHelper for one account
 * or for every account, converts server DTOs into local entities or view-model objects, and writes
 * them through DAOs taken from the database. init must run before any other method, because it
 * fills the helper and DAO fields that those methods read. Most update methods follow the same
 * path: resolve accounts from the account manager, call the server, convert with one of the
 * private map overloads, then store inside the stream. Multi-account updates merge their
 * per-account streams with mergeDelayError, so one failing account does not stop the others.
 * Report downloads are streamed to a file by the inner Saver, which emits progress percentages.
 */
package com.selrivio.engine.view_model.model;

import android.util.ArraySet;

import androidx.core.util.Pair;
import androidx.paging.DataSource;

import com.selrivio.engine.view_model.model.dao.GeoItemDao;
import com.selrivio.engine.view_model.model.dao.GroupDao;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.dao.NotificationDao;
import com.selrivio.engine.view_model.model.dao.ReportTemplateDao;
import com.selrivio.engine.view_model.model.dao.UnitDao;
import com.selrivio.engine.view_model.model.entity.GeoPoint;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.GroupUnit;
import com.selrivio.engine.view_model.model.entity.Notification;
import com.selrivio.engine.view_model.model.entity.Point;
import com.selrivio.engine.view_model.model.entity.ReportTemplate;
import com.selrivio.engine.view_model.model.entity.Unit;
import com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality;
import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo;
import com.selrivio.ms_server_api.ApiHelper;
import com.selrivio.ms_server_api.MsAccount;
import com.selrivio.ms_server_api.MsAccountManager;
import com.selrivio.ms_server_api.MsServerException;
import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.ms_server_api.dto.CommandResult;
import com.selrivio.ms_server_api.dto.DTO_ReportTemplate;
import com.selrivio.ms_server_api.dto.DriverQualityResult;
import com.selrivio.ms_server_api.dto.GeoItem;
import com.selrivio.ms_server_api.dto.Message;
import com.selrivio.ms_server_api.dto.Pos;
import com.selrivio.ms_server_api.dto.UnitInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.Response;

public class Model
{
    /**
     * Built in init from ApiModule's shared instance and the account manager, so it is null until
     * init has run.
     */
    ApiHelper apiHelper;
    MsAccountManager accountManager;

    /**
     * Each DAO is assigned only in init; every query and store method here dereferences them
     * without a null check.
     */
    private UnitDao mUnitDao;
    private GeoItemDao mGeoItemDao;
    private GroupUnitDao mObjectsDao;
    private GroupDao mGroupDao;
    private NotificationDao mNotificationsDao;
    private ReportTemplateDao mReportTemplateDao;

    /**
     * Returns the single instance, which cannot serve requests until init has been called on it.
     */
    public static Model getInstance()
    {
        return ourInstance;
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final Model ourInstance = new Model();

    private Model()
    {
    }

    /**
     * Calling it again replaces the helper and every DAO; later subscriptions use the replacements
     * because the streams read these fields when they run, not when they are built.
     */
    public void init(MsAccountManager accountManager, DB db)
    {
        this.accountManager = accountManager;
        apiHelper = new ApiHelper(ApiModule.getInstance(), accountManager);

        mReportTemplateDao = db.reportTemplateDao();

        mNotificationsDao = db.notificationsDao();

        mObjectsDao = db.groupsUnitsDao();
        mGroupDao = db.groupsDao();
        mUnitDao = db.unitsDao();
        mGeoItemDao = db.geoItemDao();
    }

    public GroupUnitDao getObjectsDao()
    {
        return mObjectsDao;
    }

    public UnitDao getUnitsDao()
    {
        return mUnitDao;
    }

    /**
     * Looks up the account for profileId, fetches one unit, converts it with mapFull and stores it
     * before emitting. Because the write sits in doOnNext, the database already holds the new
     * values when a subscriber receives them. LATEST backpressure keeps only the newest unit for a
     * slow consumer.
     */
    public Flowable<VM_UnitInfo> updateUnit(final long profileId, final String id){
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap((Function<MsAccount, ObservableSource<UnitInfo>>) msAccount -> apiHelper.getUnit(msAccount, id))
                .toFlowable(BackpressureStrategy.LATEST)
                .map(unit -> mapFull(profileId, id, unit))
                .doOnNext(vm_unitInfo -> mUnitDao.updateConstrainSafe(profileId, vm_unitInfo));
    }

    /**
     * Takes only the first account list the manager emits, builds one fetch-and-store stream per
     * account, and merges them. Each account's stream emits one empty list after its writes, so
     * the output counts finished accounts rather than carrying row ids. Errors from one account
     * are held back until the others finish.
     */
    public Flowable<List<Long>> updateGroups()
    {
        return accountManager.getMsAccounts()
                .firstElement()
                .map(list -> {
                    ArrayList<Observable<List<Long>>> result = new ArrayList<>();
                    for (MsAccount profile : list) {
                        result.add(apiHelper.getUnitGroups(profile)
                                .map(responses -> map(profile.getId(), responses))
                                .concatMap(groupListPair -> {
                                    List<Long> longs = new ArrayList<>();
                                    // Groups and units are written before the links that name
                                    // them. Groups and units not in the new data are deleted for
                                    // this account, while links only go through the
                                    // constraint-safe insert.
                                    mGroupDao.deleteExceptAndInsert(profile.getId(), groupListPair.first);
                                    mUnitDao
                                            .deleteExceptAndInsert(profile.getId(), groupListPair.second.first);
                                    mObjectsDao.insertConstrainSafe(profile.getId(), groupListPair.second.second);
                                    return Observable.just(longs);
                                }));
                    }
                    return result;
                })
                .toObservable()
                .concatMap((Function<List<Observable<List<Long>>>, ObservableSource<List<Long>>>) Observable::mergeDelayError)
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public GeoItemDao getZonesDao()
    {
        return mGeoItemDao;
    }

    /**
     * Same account fan-out as updateGroups, but for geo items. Each account emits the constant 100
     * once its zones and points are both stored; a failure in one account is reported after the
     * rest complete.
     */
    public Flowable<Integer> updateGeoItems()
    {
        return accountManager.getMsAccounts()
                .firstElement()
                .map(list -> {
                    ArrayList<Observable<Integer>> result = new ArrayList<>();
                    for (MsAccount profile : list) {
                        result.add(apiHelper.getGeoItems(profile)
                                .map(responses -> map(profile.getId(), responses))
                                .concatMap(pair -> {
                                    // Zones and points come from the type split in map, so a
                                    // server item whose type is neither "zone" nor "poi" is stored
                                    // in neither call.
                                    mGeoItemDao.updateZones(profile.getId(), pair.first);
                                    mGeoItemDao.updatePoints(profile.getId(), pair.second);
                                    return Observable.just(100);
                                }));
                    }
                    return result;
                })
                .toObservable()
                .concatMap(observables ->  Observable.mergeDelayError(observables))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Converts the entity points to server DTO points in the same order, creates the zone on the
     * server, and adds it locally only after the server replies. The emitted string is the value
     * the server returned.
     */
    public Observable<String> addGeoZone(final long profileId, final String zoneName, final List<Point> points)
    {
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap(msAccount -> {
                    List<com.selrivio.ms_server_api.dto.Point> points1 = new ArrayList<>(points.size());
                    for (Point point : points) {
                        points1.add(new com.selrivio.ms_server_api.dto.Point(point.getLat(), point.getLon()));
                    }

                    return apiHelper.createGeozone(msAccount, zoneName, points1, null);
                })
                .doOnNext(s -> {
                    // The server's reply becomes the local zone's id, keeping the local row
                    // matched to the server copy; the original entity points are stored, not the
                    // converted ones.
                    GeoZone zone = new GeoZone(profileId, s, zoneName, points);
                    mGeoItemDao.addZones(zone, true);
                });
    }

    /**
     * Passes through to the DAO, which decides how profileId and unique filter the templates.
     */
    public DataSource.Factory<Integer, VM_ReportTemplate> getReportsPaging(long profileId, String unique) {
        return mReportTemplateDao.getReportTemplates(profileId, unique);
    }

    /**
     * For each account, unit templates and group templates are requested in parallel, combined
     * into one deduplicated array, converted and inserted. Each account emits the inserted row ids
     * from the DAO.
     */
    public Flowable<List<Long>> updateReports()
    {
        return accountManager.getMsAccounts()
                .firstElement()
                .map(list -> {
                    ArrayList<Observable<List<Long>>> result = new ArrayList<>();
                    for (MsAccount profile : list) {
                        result.add(Observable.merge(
                                    apiHelper.getReportTemplates(profile),
                                    apiHelper.getReportsGroup(profile)
                                )
                                .reduce((first, second) -> {
                                    // ArraySet drops entries equal by equals and hashCode, so a
                                    // template returned by both requests is kept once.
                                    ArraySet<DTO_ReportTemplate> set = new ArraySet<>(first.length + second.length);
                                    set.addAll(Arrays.asList(first));
                                    set.addAll(Arrays.asList(second));
                                    // toArray reuses first only when it is large enough. For
                                    // example, first with 3 entries and second with 2 distinct
                                    // ones give a set of 5, so a new 5-element array is returned.
                                    return set.toArray(first);
                                })
                                .toObservable()
                                .map(dto_reportTemplates -> map(profile.getId(), dto_reportTemplates))
                                .concatMap(list1 -> Observable.just(mReportTemplateDao.insertConstrainSafe(profile.getId(), list1))));
                    }
                    return result;
                })
                .toObservable()
                .concatMap(list -> Observable.mergeDelayError(list))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Same merge, deduplication and insert as updateReports, but only for the account whose id
     * matches profileId.
     */
    public Flowable<List<Long>> updateReports(final long profileId)
    {
        return accountManager.getMsAccounts()
                .firstElement()
                .map(list -> {
                    ArrayList<Observable<List<Long>>> result = new ArrayList<>();
                    for (MsAccount profile : list) {
                        // Accounts with other ids add nothing, so with no match the list is empty
                        // and the result completes without emitting.
                        if(profile.getId() == profileId)
                        result.add(Observable.merge(
                                        apiHelper.getReportTemplates(profile),
                                        apiHelper.getReportsGroup(profile)
                                )
                                .reduce((first, second) -> {
                                    ArraySet<DTO_ReportTemplate> set = new ArraySet<>(first.length + second.length);
                                    set.addAll(Arrays.asList(first));
                                    set.addAll(Arrays.asList(second));
                                    return set.toArray(first);
                                })
                                .toObservable()
                                .map(dto_reportTemplates -> map(profile.getId(), dto_reportTemplates))
                                .concatMap(list1 -> Observable.just(mReportTemplateDao.insertConstrainSafe(profile.getId(), list1))));
                    }
                    return result;
                })
                .concatMap(list -> Observable.mergeDelayError(list).singleElement())
                .toFlowable();
    }

    /**
     * Runs the report on the server, for a single unit when isForUnit is true and for a group
     * otherwise, then streams the response body into reportPath through Saver. The emitted
     * integers are download percentages.
     */
    public Observable<Integer> executeReport(final long profileId, final String mId, final long from, final long to, final boolean isForUnit, final String templateId, final String templateRes, final String extension, final String reportPath) {
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap(profile -> {
                    if (isForUnit) {
                        return apiHelper.executeReport(profile, mId, from, to, templateId, templateRes, extension);
                    } else {
                        return apiHelper.executeReportsGroup(profile, mId, from, to, templateId, templateRes, extension);
                    }
                })
                .concatMap((Function<Response<ResponseBody>, ObservableSource<Integer>>) response -> {
                    // Saver wraps this stream and closes it when it finishes or fails, so the body
                    // is consumed only there.
                    InputStream inputStream = response.body().byteStream();
                    long length = response.body().contentLength();

                    return Observable.create(new Saver(reportPath, inputStream, length));
                })
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends a named command with its arguments to one unit and emits true when the result's
     * execCmd string is non-empty, false when it is empty.
     */
    public Flowable<Boolean> executeCommand(final long profileId, final String unitId, final String name, final String args)
    {
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap((Function<MsAccount, ObservableSource<CommandResult>>) account -> apiHelper.sendCommand(account, unitId, name, args))
                .map(commandResult -> !commandResult.getExecCmd().isEmpty())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * A negative profileId selects notifications from every account; zero or more selects that
     * account only.
     */
    public DataSource.Factory<Integer, com.selrivio.engine.view_model.model.entity.Notification> getNotificationsPaging(long profileId) {
        if (profileId >= 0)
            return mNotificationsDao.getNotificationsPaging(profileId);
        else
            return mNotificationsDao.getNotificationsPaging();
    }

    public Flowable<List<com.selrivio.engine.view_model.model.entity.Notification>> getNotifications() {
        return mNotificationsDao.getNotifications();
    }

    /**
     * Takes the first account the manager emits for profileId, fetches notifications between from
     * and to using the stored push token, and stores them with the DAO call that clears that
     * account's previous notifications first. Emits the inserted row ids.
     */
    public Flowable<List<Long>> updateNotifications(final long profileId, final long from, final long to) {
        return accountManager.getMsAccount(profileId)
                .firstElement()
                .toObservable()
                .concatMap((Function<MsAccount, ObservableSource<List<Long>>>) profile -> apiHelper.getNotifications(profile, ModelPreferences.getInstance().getPushToken(), from, to)
                        .map(dto_reportTemplates -> map(profile.getId(), dto_reportTemplates))
                        .concatMap((Function<List<Notification>, ObservableSource<? extends List<Long>>>) list -> Observable.just(mNotificationsDao.insertClearingPreviousConstrainSafe(profile.getId(), list))))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Same fetch and replace as the single-account overload, repeated for every account in the
     * first emitted list and merged with delayed errors.
     */
    public Flowable<List<Long>> updateNotifications(final long from, final long to) {
        return accountManager.getMsAccounts()
                .firstElement()
                .map(list -> {
                    ArrayList<Observable<List<Long>>> result = new ArrayList<>();
                    for (MsAccount profile : list) {
                        result.add(apiHelper.getNotifications(profile, ModelPreferences.getInstance().getPushToken(), from, to)
                                .map(notifications -> map(profile.getId(), notifications))
                                .concatMap((Function<List<Notification>, ObservableSource<? extends List<Long>>>) notifications -> Observable.just(mNotificationsDao.insertClearingPreviousConstrainSafe(profile.getId(), notifications))));
                    }
                    return result;
                })
                .toFlowable()
                .concatMap((Function<List<Observable<List<Long>>>, Publisher<? extends List<Long>>>) observables -> {
                    // With no accounts an empty Flowable is returned, so subscribers get
                    // completion and no items.
                    if (observables.size() > 0)
                        return Observable.mergeDelayError(observables)
                                .toFlowable(BackpressureStrategy.LATEST);
                    else
                        return Flowable.empty();
                });
    }

    /**
     * Runs the server's driving-quality analysis for one unit and speed limit, and emits the
     * overall score paired with five category rows.
     */
    public Observable<Pair<Integer, List<VM_DrivingQuality>>> getDrivingQuality(final long profileId, final String unitId, final long from, final long to, final int maxSpeed)
    {
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap((Function<MsAccount, Observable<DriverQualityResult>>) profile -> apiHelper.execDriverQuality(profile, unitId, from, to, maxSpeed))
                .map(driverQualityResult -> {
                    List<VM_DrivingQuality> list = new ArrayList<>();
                    // The first three rows are event counts; a missing event list counts as 0
                    // instead of failing.
                    list.add(new VM_DrivingQuality(VM_DrivingQuality.QualityType.OverSpeed, driverQualityResult.getSpeed() != null ? driverQualityResult.getSpeed().size() : 0, false));
                    list.add(new VM_DrivingQuality(VM_DrivingQuality.QualityType.DangerousDriving, driverQualityResult.getCrit() != null ? driverQualityResult.getCrit().size() : 0, false));
                    list.add(new VM_DrivingQuality(VM_DrivingQuality.QualityType.HarshDriving, driverQualityResult.getAcc() != null ? driverQualityResult.getAcc().size() : 0, false));
                    // The last two rows are percentages truncated by intValue, for example 37.8
                    // becomes 37, and only these pass true as the third argument.
                    list.add(new VM_DrivingQuality(VM_DrivingQuality.QualityType.NightDriving, driverQualityResult.getNightPercent().intValue(), true));
                    list.add(new VM_DrivingQuality(VM_DrivingQuality.QualityType.CityDriving, driverQualityResult.getCitySpeedPercent().intValue(), true));

                    // The pair's first value is the server's overall driving-quality figure, taken
                    // unchanged.
                    return new Pair<>(driverQualityResult.getQualityDrivers(), list);
                });
    }

    /**
     * Fetches raw messages for one unit in the time range and converts them in server order.
     */
    public Observable<List<VM_Message>> getMessages(final long profileId, final String unitId, final long from, final long to)
    {
        return accountManager.getMsAccount(profileId)
                .toObservable()
                .concatMap((Function<MsAccount, Observable<Message[]>>) profile -> apiHelper.getMessages(profile, unitId, from, to))
                .map(messages -> map(profileId, messages));
    }

    /**
     * Builds one template entity per DTO, tagged with the account id; the server's id goes into
     * serverId.
     */
    private List<ReportTemplate> map(long profileId, DTO_ReportTemplate[] src)
    {
        List<ReportTemplate> result = new ArrayList<>(src.length);
        for (DTO_ReportTemplate srcItem : src)
        {
            ReportTemplate dstItem = new ReportTemplate();
            dstItem.setAccountId(profileId);
            dstItem.setServerId(srcItem.getId());
            dstItem.setName(srcItem.getName());
            dstItem.setResourceId(srcItem.getResource_id());

            result.add(dstItem);
        }

        return result;
    }

    /**
     * Keeps only time and message text from each server notification, tagged with the account id;
     * an empty array gives an empty list.
     */
    private List<Notification> map(long profileId, com.selrivio.ms_server_api.dto.Notification[] src)
    {
        List<Notification> result = new ArrayList<>(src.length);
        for (com.selrivio.ms_server_api.dto.Notification srcItem : src)
        {
            Notification dstItem = new Notification();
            dstItem.setAccountId(profileId);
            dstItem.setTime(srcItem.getTime());
            dstItem.setMsg(srcItem.getMsg());

            result.add(dstItem);
        }

        return result;
    }

    /**
     * Flattens the group tree into three lists. A unit that appears in two groups yields two Unit
     * entries and two links, one per group, so the unit list can hold duplicates.
     */
    private Pair<List<Group>, Pair<List<Unit>, List<GroupUnit>>> map(long profileId, com.selrivio.ms_server_api.dto.Group[] src)
    {
        List<Group> custGroup = new ArrayList<>(src.length);
        List<GroupUnit> outServerResponseList = new ArrayList<>();
        List<Unit> outPair = new ArrayList<>();

        for (com.selrivio.ms_server_api.dto.Group srcItem : src)
        {
            Group dstItem = new Group();
            dstItem.setAccountId(profileId);
            dstItem.setOriginId(srcItem.getId());
            dstItem.setName(srcItem.getName());

            custGroup.add(dstItem);

            // Units are mapped with the group's server id so each link records which group
            // contained the unit.
            Pair<List<Unit>, List<GroupUnit>> out = map(profileId, dstItem.getOriginId(), srcItem.getUnits());

            outPair.addAll(out.first);
            outServerResponseList.addAll(out.second);
        }

        return new Pair<>(custGroup, new Pair<>(outPair, outServerResponseList));
    }

    /**
     * Converts one group's units and creates a group-unit link for each, in the same order as the
     * source list.
     */
    private Pair<List<Unit>, List<GroupUnit>> map(long profileId, String groupId, List<com.selrivio.ms_server_api.dto.Unit> src)
    {
        List<Unit> custUnit = new ArrayList<>(src.size());
        List<GroupUnit> database = new ArrayList<>();

        for (com.selrivio.ms_server_api.dto.Unit srcUnit : src)
        {
            Unit dstUnit = new Unit();
            dstUnit.setAccountId(profileId);
            dstUnit.setOriginId(srcUnit.getId());

            dstUnit.setTime(srcUnit.getTime());
            dstUnit.setName(srcUnit.getName());
            // Speed is truncated to an int, for example 42.9 becomes 42.
            dstUnit.setSpeed(srcUnit.getSpeed().intValue());

            dstUnit.setIcon(srcUnit.getIcon());
            dstUnit.setLat(srcUnit.getLat());
            dstUnit.setLon(srcUnit.getLon());
            dstUnit.setSats(srcUnit.getSats());
            dstUnit.setCourse(srcUnit.getCourse());
            custUnit.add(dstUnit);

            // The link stores the account, the group id and the unit's server id, not local row
            // ids.
            database.add(new GroupUnit(profileId, groupId, dstUnit.getOriginId()));
        }

        return new Pair<>(custUnit, database);
    }

    /**
     * A null source yields an empty object with no name, profile or id set. Otherwise fields are
     * copied from the unit info and its position.
     */
    private VM_UnitInfo mapFull(long profileId, String unitId, UnitInfo src)
    {
        VM_UnitInfo result = new VM_UnitInfo();

        if (src != null)
        {
            result.setName(src.getName());
            result.setProfileId(profileId);
            result.setOriginId(unitId);

            String address = src.getAddress();

            Pos pos = src.getPos();
            if (pos != null)
            {
                result.setMsgTime(pos.getT());
                result.setSpeed(pos.getS().floatValue());
                result.setSatellites(pos.getSc());

                // The position's y coordinate is latitude and x is longitude.
                result.setLat(pos.getY());
                result.setLon(pos.getX());

                // The position's own address text is used only when the unit has no address or an
                // empty one.
                if (address == null || address.isEmpty())
                    address = pos.getL();
            }

            result.setPhone(src.getPhone());
            result.setPhone2(src.getPhone2());
            result.setSensors(src.getSensors());
            result.setAddress(address);
            result.setParams(src.getParams());
            result.setDriver(new VM_UnitInfo.VM_Driver(src.getDriver().getName(), src.getDriver().getPhone()));
            result.setCmd(src.getCmd());
        }

        return result;
    }

    /**
     * Copies each server message's coordinates, altitude, time, course, distance, speed and
     * satellite count into a view-model message, in the same order.
     */
    private List<VM_Message> map(long unitId, Message[] src)
    {
        List<VM_Message> result = new ArrayList<>(src.length);
        for (Message msg : src)
        {
            VM_Message item = new VM_Message(msg.getLat(), msg.getLon(), msg.getAlt(), msg.getTime(), msg.getCourse(), msg.getTotalDistance());
            item.setSpeed(msg.getSpeed());
            item.setSats(msg.getSats());
            result.add(item);
        }

        return result;
    }

    /**
     * Splits server geo items by type; only "zone" and "poi" are recognised, and any other type is
     * skipped.
     */
    private Pair<List<GeoZone>, List<GeoPoint>> map(long profileId, GeoItem[] source)
    {
        List<GeoZone> zones = new ArrayList<>();
        List<GeoPoint> points = new ArrayList<>();

        for (GeoItem srcItem : source)
        {
            switch (srcItem.getType())
            {
                case "zone":
                {
                    GeoZone zone = mapToZone(profileId, srcItem);
                    zones.add(zone);
                    break;
                }

                case "poi":
                {
                    GeoPoint point = mapToPoint(profileId, srcItem);
                    points.add(point);
                    break;
                }
            }
        }

        return new Pair<>(zones, points);
    }

    /**
     * Keeps the server id, name and radius, and copies the polygon points in order.
     */
    private GeoZone mapToZone(long profileId, GeoItem src)
    {
        List<Point> points = new ArrayList<>();
        for (com.selrivio.ms_server_api.dto.Point pos : src.getPoints())
            points.add(new Point(pos.getLat(), pos.getLon()));

        return new GeoZone(profileId, src.getId(), src.getName(), points, src.getRadius());
    }

    /**
     * Points of interest keep only account, name and coordinates; the server id is not copied.
     */
    private GeoPoint mapToPoint(long profileId, GeoItem src)
    {
        return new GeoPoint(profileId, src.getName(), new Point(src.getLat(), src.getLon()));
    }

    /**
     * Non-static, so each instance also holds a reference to the enclosing Model. It is used once
     * per subscription, because it consumes the stream it was given.
     */
    class Saver implements ObservableOnSubscribe<Integer>
    {
        String reportPath;
        InputStream inputStream;
        /**
         * Expected body size in bytes, used as the divisor for every progress value.
         */
        long length;
        public Saver(String reportPath, InputStream inputStream, long length) {
            this.reportPath = reportPath;
            this.inputStream = inputStream;
            this.length = length;
        }

        /**
         * Copies the stream to reportPath in 1 KB chunks, emitting cumulative progress after each
         * chunk, then validates the size. An exception thrown here reaches the subscriber as an
         * error through Observable.create, and onComplete runs only after a successful copy.
         */
        @Override
        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new BufferedInputStream(inputStream);
                output = new BufferedOutputStream(new FileOutputStream(reportPath));

                long total = 0;
                byte[] buffer = new byte[1024];
                int count;
                // A read can return fewer than 1024 bytes. For example, a 2048-byte body read as
                // 1024, 600 and 424 bytes emits 50, 79 and 100.
                while ((count = input.read(buffer, 0, buffer.length)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    // total is multiplied by 100 in long arithmetic before dividing, so large
                    // files do not overflow the int range and integer division rounds down.
                    emitter.onNext((int) (total * 100 / length));
                }

                // A very short body is treated as an error message from the server, not as a report
                if (total <= 51)
                    if (total == 0)
                        throw new MsServerException(700, "Empty report");
                    else
                        throw new RuntimeException(new String(buffer, "UTF-8").trim());

                // Reached only when the size check passes, so a rejected body is never explicitly
                // flushed.
                output.flush();
            } catch (IOException e) {
                // Read and write failures are rethrown unchecked so they reach the subscriber as
                // an error.
                throw new RuntimeException(e);
            } finally {
                // If opening the output file failed, output is still null here. The catch of
                // Exception absorbs that. Closing the buffered wrapper also closes the response
                // stream.
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Completion follows the finally block, so both streams have been closed by then.
            emitter.onComplete();
        }
    }
}
