/*
 * Feeds a map screen. The constructor subscribes to the unit list and the selected-zones list from
 * the model and pushes each emission into LiveData on the main thread. refreshZonesList starts a
 * zone update whose errors go to requestError, and onCleared cancels all three subscriptions.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import org.reactivestreams.Subscription;

public class BaseMapViewModel extends BaseViewModel {
    /**
     * Kept so onNext can request the next item and onCleared can cancel it.
     */
    private Subscription updU = null;
    private Subscription updZ = null;
    private MutableLiveData<List<GroupUnitDao.UnitForMap>> objects = new MutableLiveData<>();
    private MutableLiveData<List<GeoZone>> zones = new MutableLiveData<>();

    /**
     * Starts already disposed, so the isDisposed checks work before the first refresh.
     */
    private Disposable updateZoneSubscription = Disposables.disposed();
    /**
     * Receives errors from refreshZonesList only; errors from the two list streams are not posted
     * here.
     */
    protected final SingleLiveData<Throwable> requestError = new SingleLiveData<>();

    public BaseMapViewModel() {
        init();
    }

    /**
     * Both subscriptions request one item at a time. onBackpressureLatest keeps only the newest
     * list while the previous one is being delivered, so intermediate lists may be skipped.
     */
    private void init() {
        Model.getInstance().getObjectsDao()
                .getUnits()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<GroupUnitDao.UnitForMap>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        updU = s;
                        updU.request(1L);
                    }

                    @Override
                    public void onNext(List<GroupUnitDao.UnitForMap> units) {
                        objects.setValue(units);
                        // Requesting again only after setValue means at most one list is in
                        // flight.
                        updU.request(1L);
                    }

                    // An error ends the stream; the last posted list stays in the LiveData.
                    @Override
                    public void onError(Throwable t) { }

                    @Override
                    public void onComplete() {
                    }
                });

        // Same pattern as the unit stream, for the selected zones.
        Model.getInstance().getZonesDao()
                .getZonesSelected()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<GeoZone>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        updZ = s;
                        updZ.request(1L);
                    }

                    @Override
                    public void onNext(List<GeoZone> units) {
                        zones.setValue(units);
                        updZ.request(1L);
                    }

                    @Override
                    public void onError(Throwable t) { }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public LiveData<List<GroupUnitDao.UnitForMap>> getObjects() {
        return objects;
    }

    public LiveData<List<GeoZone>> getZones() {
        return zones;
    }

    /**
     * Any update still running is cancelled first, so at most one update is active at a time.
     */
    public void refreshZonesList() {
        if (!updateZoneSubscription.isDisposed()) {
            updateZoneSubscription.dispose();
        }

        // Emitted integers are ignored; only failure is surfaced.
        Model.getInstance().updateGeoItems()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored on subscribe, so onCleared or a later refresh
                        // can cancel this update.
                        if (!updateZoneSubscription.isDisposed()) updateZoneSubscription.dispose();
                        updateZoneSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs on the main thread because of observeOn, as setValue requires.
                        requestError.setValue(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Integer data) {
                    }
                });
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    /**
     * Disposes the zone update and cancels both list streams, nulling the subscriptions so they
     * are not cancelled twice.
     */
    @Override
    protected void onCleared() {
        if (!updateZoneSubscription.isDisposed()) {
            updateZoneSubscription.dispose();
        }
        if(updU != null) {
            updU.cancel();
            updU = null;
        }
        if(updZ != null) {
            updZ.cancel();
            updZ = null;
        }
        super.onCleared();
    }
}
