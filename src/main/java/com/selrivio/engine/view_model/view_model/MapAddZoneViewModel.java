/*
 * Holds the state of a screen that creates a rectangular geographic zone from a center point, a
 * size and a chosen profile. Center and size feed one mediator that turns them into a bounding
 * box. Center, name, size, profile name and progress feed a second mediator that decides whether
 * creation is allowed. On construction it reads the first account list and preselects the profile
 * when there is exactly one account. addZone turns the current box into four corners and sends
 * them to the model's addGeoZone, raising progress while the call runs; on completion it sets -1
 * on navigationLiveData, and on error it sets requestError.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.MeasureConverter;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.entity.Point;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MapAddZoneViewModel extends BaseMapViewModel {
    private MutableLiveData<Point> center;
    private MutableLiveData<String> name;
    private MutableLiveData<Integer> size;
    private MutableLiveData<Long> profileId;
    private MutableLiveData<String> profileName;
    /**
     * Holds null when there is no center, a two-element [lat, lon] when size is null, and
     * otherwise a four-element box of upper latitude, upper longitude, lower latitude and lower
     * longitude.
     */
    private final MediatorLiveData<Double[]> zonePoints;
    private final MutableLiveData<Boolean> progress;
    private Disposable saveNewZoneSubscription;
    /**
     * Recomputed through checkAddEnabled whenever any of its five sources changes.
     */
    private final MediatorLiveData<Boolean> createEnabled;

    public MapAddZoneViewModel() {
        center = new MutableLiveData<>();
        center.setValue(null);
        name = new MutableLiveData<>();
        name.setValue("");
        size = new MutableLiveData<>();
        // Starting at 0 keeps creation disabled until a positive size is set.
        size.setValue(0);
        profileId = new MutableLiveData<>();
        // NO_ID also keeps creation disabled until a real profile is chosen.
        profileId.setValue(Account.NO_ID);
        profileName = new MutableLiveData<>();
        profileName.setValue("");
        zonePoints = new MediatorLiveData<>();
        zonePoints.addSource(center, new Observer<Point>() {
            @Override
            public void onChanged(Point point) {
                if (point != null) {
                    if (size.getValue() != null) {
                        // In metric mode the size is used as the radius directly; otherwise it
                        // passes through MeasureConverter.feetToMeters and is rounded to an int
                        // before the box is built.
                        int radius = useMetricSystem ? size.getValue() : Math.round(MeasureConverter.feetToMeters(size.getValue()));
                        zonePoints.setValue(getBoundingBox(point.getLat(), point.getLon(), radius));
                        return;
                    }
                    // Reached only when size is null, so just the center is stored.
                    zonePoints.setValue(new Double[] {point.getLat(), point.getLon()});
                }
                else
                    zonePoints.setValue(null);
            }
        });
        zonePoints.addSource(size, new Observer<Integer>() {
            @Override
            public void onChanged(Integer size) {
                // This observer receives only the size, so the center is read from its own live
                // data.
                Point point = center.getValue();
                if (point != null) {
                    if (size != null) {
                        int radius = useMetricSystem ? size : Math.round(MeasureConverter.feetToMeters(size));
                        zonePoints.setValue(getBoundingBox(point.getLat(), point.getLon(), radius));
                        return;
                    }
                    zonePoints.setValue(new Double[] {point.getLat(), point.getLon()});
                }
                else
                    zonePoints.setValue(null);
            }
        });
        progress = new MutableLiveData<>();
        progress.setValue(false);
        createEnabled = new MediatorLiveData<>();
        createEnabled.addSource(name, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                createEnabled.setValue(checkAddEnabled());
            }
        });
        createEnabled.addSource(profileName, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                createEnabled.setValue(checkAddEnabled());
            }
        });
        createEnabled.addSource(center, new Observer<Point>() {
            @Override
            public void onChanged(Point value) {
                createEnabled.setValue(checkAddEnabled());
            }
        });
        createEnabled.addSource(size, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                createEnabled.setValue(checkAddEnabled());
            }
        });
        createEnabled.addSource(progress, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                createEnabled.setValue(checkAddEnabled());
            }
        });
        // Starts as an already-disposed handle, so addZone and onCleared can call isDisposed
        // without a null check.
        saveNewZoneSubscription = Disposables.disposed();
        init();
    }

    private void init() {
        // firstElement takes only the first emitted list. The error consumer ignores failures,
        // leaving the profile unset. postValue is used because there is no observeOn here, so the
        // callback may not run on the main thread.
        MsAccountManagerImpl.getInstance().getAccounts()
                .firstElement()
                .subscribe(new Consumer<List<Account>>() {
                    @Override
                    public void accept(List<Account> accounts) throws Exception {
                        if (accounts.size() == 1) {
                            profileId.postValue(accounts.get(0).getId());
                            profileName.postValue(accounts.get(0).getName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public MutableLiveData<Point> getCenter() {
        return center;
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<Integer> getSize() {
        return size;
    }

    public MutableLiveData<Long> getProfileId() {
        return profileId;
    }

    public MutableLiveData<String> getProfileName() {
        return profileName;
    }

    public void setProfile(long profileId, String profileName) {
        // The id is set before the name because createEnabled observes profileName but not
        // profileId, so the check triggered by the second setValue already sees the new id.
        this.profileId.setValue(profileId);
        this.profileName.setValue(profileName);
    }

    public LiveData<Double[]> getZonePoints() {
        return zonePoints;
    }

    /**
     * The distance is half the side of the box. Example at latitude 0 with 1000 m: deltaLat = 1 /
     * 110.574235 ≈ 0.009044 and deltaLong is about the same. At latitude 60, cos is 0.5, so
     * degLongKm ≈ 55.286 and deltaLong ≈ 0.018088, twice the latitude span.
     */
    private Double[] getBoundingBox(final double pLatitude, final double pLongitude, final int pDistanceInMeters) {
        Double[] box = new Double[4];

        final double latRadian = Math.toRadians(pLatitude);

        final double degLatKm = 110.574235;
        final double degLongKm = 110.572833 * Math.cos(latRadian);
        final double deltaLat = pDistanceInMeters / 1000.0 / degLatKm;
        final double deltaLong = pDistanceInMeters / 1000.0 / degLongKm;

        box[0] = pLatitude + deltaLat;
        box[1] = pLongitude + deltaLong;
        box[2] = pLatitude - deltaLat;
        box[3] = pLongitude - deltaLong;

        return box;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Boolean> getCreateEnabled() {
        return createEnabled;
    }

    /**
     * True only when a center is set, the name is non-empty, the profile id is neither null nor
     * NO_ID, the size is positive, and no save is in progress.
     */
    private boolean checkAddEnabled() {
        return !(center.getValue() == null || name.getValue() == null || name.getValue().isEmpty() ||
                profileId.getValue() == null || profileId.getValue() == Account.NO_ID ||
                size.getValue() == null || size.getValue() <= 0) &&
                (progress.getValue() == null || !progress.getValue());
    }

    public void addZone() {
        // Cancels any save still running before a new one starts.
        if (!saveNewZoneSubscription.isDisposed())
            saveNewZoneSubscription.dispose();
        // The corners are built from a four-element box, which exists whenever createEnabled is
        // true, because that needs both a center and a non-null positive size.
        final List<Point> points = new ArrayList<>(4);
        final Double[] boundingBox = zonePoints.getValue();
        // The corners go round the box in order: upper-left in latitude and longitude terms (max
        // lat, max lon), then (max lat, min lon), (min lat, min lon) and (min lat, max lon).
        points.add(new Point(boundingBox[0], boundingBox[1]));
        points.add(new Point(boundingBox[0], boundingBox[3]));
        points.add(new Point(boundingBox[2], boundingBox[3]));
        points.add(new Point(boundingBox[2], boundingBox[1]));
        // observeOn comes before compose, so the progress updates for completion and error run on
        // the main thread, as LiveData.setValue needs.
        saveNewZoneSubscription = Model.getInstance().addGeoZone(profileId.getValue(), name.getValue(), points)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<String>())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception { }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    requestError.setValue(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    // Completion sets -1 on the navigation live data.
                    navigationLiveData.setValue(-1);
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Disposing here stops a pending save from setting values after the view model is cleared.
        if (!saveNewZoneSubscription.isDisposed())
            saveNewZoneSubscription.dispose();
        super.onCleared();
    }

    /**
     * Sets progress to true on subscribe and back to false on completion or error. While it is
     * true, createEnabled stays false.
     */
    private class WithProgress<T> implements ObservableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    progress.setValue(true);
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    progress.setValue(false);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progress.setValue(false);
                }
            });
        }
    }

}
