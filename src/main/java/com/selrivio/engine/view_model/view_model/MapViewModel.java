/*
 * Drives a map screen. It subscribes to the unit list and the selected-zone list from the model's
 * DAOs, publishes them as LiveData, and turns selections into FocusPoint camera targets. Each
 * constructor picks a starting mode (fit all units, focus a zone, follow a unit, or load a unit's
 * track for a time range), and each one calls init to start the two list subscriptions. While a
 * target unit is followed, every new unit list re-centers on it and adds its position to a running
 * track summary. Track loading fetches messages, posts a points-only summary, then computes
 * distance, motion time, stops and parking and publishes the full summary with a progress flag.
 */
package com.selrivio.engine.view_model.view_model;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Point;
import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackParkingPoint;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;
import com.selrivio.engine.view_model.utils.StopsHelper;
import com.selrivio.engine.view_model.utils.TripsHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

@RequiresApi(api = Build.VERSION_CODES.N) public class MapViewModel extends BaseViewModel {
	/**
	 * Bounding box for the map camera, given by a left-top and a right-bottom corner, with a zoom
	 * flag carried along; a focus on a single unit uses the same point for both corners.
	 */
	public class FocusPoint{
		Point lt;
		Point rb;
		boolean zoom;

		public FocusPoint(Point lt,
				Point rb,
				boolean zoom) {
			this.lt = lt;
			this.rb = rb;
			this.zoom = zoom;
		}

		public Point getLeftTop() {
			return lt;
		}

		public Point getRightBottom() {
			return rb;
		}

		public boolean isZoom() {
			return zoom;
		}
	}

	/**
	 * Subscriptions from init: each onNext requests the next item through them, and onCleared
	 * cancels them.
	 */
	private Subscription updU = null;
	private Subscription updZ = null;
	/**
	 * Live track of the followed unit, created lazily by addPointsFastTrack on its first call and
	 * added to on every later unit-list update.
	 */
	VM_TrackSummary tTrack = null;

	/**
	 * Starts as an already-disposed handle, so the isDisposed checks in stopUpdate and onCleared
	 * work before startUpdate has ever run.
	 */
	private Disposable updateDisposable = Disposables.disposed();

	private final MutableLiveData<List<UnitForMap>> objects = new MutableLiveData<>();

	public LiveData<List<UnitForMap>> getObjects() {
		return objects;
	}

	/**
	 * Appends the unit's current latitude, longitude and last message time as a VM_Message whose
	 * other fields are zero. It writes the list back through setPoints and posts the same summary
	 * object to the track LiveData.
	 */
	private void addPointsFastTrack(UnitForMap item) {
		if(tTrack == null) {
			tTrack = new VM_TrackSummary(useMetricSystem);
		}

		List<VM_Message> points = tTrack.getPoints();
		points.add(new VM_Message(item.getLat(), item.getLon(), 0, item.getLastMessageTime(), 0f, 0));
		tTrack.setPoints(points);
		track.postValue(tTrack);
	}

	/**
	 * Both subscribers request one list at a time and ask for the next only after handling the
	 * current one; onBackpressureLatest drops lists that arrive meanwhile and keeps only the
	 * newest.
	 */
	@SuppressLint("RestrictedApi") private void init() {
		Model.getInstance().getObjectsDao().getUnits().onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FlowableSubscriber<List<UnitForMap>>() {
					@Override
					public void onSubscribe(
							Subscription s) {
						updU = s;
						updU.request(1L);
					}

					@Override
					public void onNext(List<UnitForMap> unitForMaps) {
						objects.setValue(unitForMaps);

						// Only the first list after the no-argument constructor fits the camera to
						// all units. Later lists re-center on the followed unit, and only when one
						// is set.
						if(initFocusOnAllUnit) {
							initFocusOnAllUnit = false;
							setFocus(unitForMaps);

						} else if(targetUnit.getValue() != null){
							VM_UnitShort value = targetUnit.getValue();
							// If the followed unit is not in this list, focus and the live track
							// stay as they are for this update.
							UnitForMap unit = getUnit(value.getProfileId(), value.getOriginId());
							if(unit != null) {
								focusUnit.setValue(unit);
								checkFocusUnit();
								addPointsFastTrack(unit);
								// After the first located focus, FocusPoints built for units carry
								// zoom false.
								firstUnitFocus = false;
							}
						}
						updU.request(1L);
					}

					@Override
					public void onError(Throwable t) {

					}

					@Override
					public void onComplete() {

					}
				});


		Model.getInstance().getZonesDao().getZonesSelected().onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<List<GeoZone>>() {
			@Override
			public void onSubscribe(
					Subscription s) {
				updZ = s;
				updZ.request(1L);
			}

			@Override
			public void onNext(List<GeoZone> unitForMaps) {
				// The parameter holds zones despite its name; the selected-zone list is published
				// as it arrives.
				zones.setValue(unitForMaps);
				updZ.request(1L);
			}

			@Override
			public void onError(Throwable t) {

			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Linear scan of the current unit list, matching both profile id and origin id. Returns null
	 * when the list has not loaded yet or no unit matches; originId must be non-null because
	 * equals is called on it.
	 */
	@SuppressLint("RestrictedApi") private UnitForMap getUnit(
			long profileId,
			String originId) {

		List<UnitForMap> value = objects.getValue();
		if(value != null){
			for (UnitForMap unitForMap : value) {
				if (profileId == unitForMap.getProfileId() && originId.equals(unitForMap
						.getOriginId())) {
					return unitForMap;
				}
			}
		}

		return null;
	}

	public MapViewModel() {
		// requestError is final and assigned here rather than at its declaration, so every
		// constructor must set it.
		this.progressTrack.setValue(false);
		this.requestError = new SingleLiveData<>();
		// Set before init so the first unit list that arrives fits the camera to all units.
		initFocusOnAllUnit = true;
		this.init();
	}

	public MapViewModel(
			VM_ZoneShort vm_zone) {
		this.progressTrack.setValue(false);
		this.requestError = new SingleLiveData<>();

		if(vm_zone != null){
			// Selection runs asynchronously, and the camera moves to the zone only once it has
			// been read back.
			this.setSelected(vm_zone);
		}

		this.init();
	}

	public MapViewModel(
			VM_UnitShort vm_unit) {
		this.progressTrack.setValue(false);
		this.requestError = new SingleLiveData<>();

		if(vm_unit != null) {
			// follow true makes this unit the target that later unit lists keep centered on.
			this.setSelected(vm_unit, true);
		}

		this.init();
	}

	/**
	 * Unlike the other constructors, init runs before selection here. The unit is selected without
	 * following, and refreshTrack then loads its messages between from and to.
	 */
	public MapViewModel(VM_UnitShort vm_unit, long from, long to) {
		this.progressTrack.setValue(false);
		this.requestError = new SingleLiveData<>();
		this.init();
		setSelected(vm_unit);

		trackUnit.setValue(vm_unit);

		refreshTrack(vm_unit, from, to);
	}



	/**
	 * With auto-refresh on, a group update runs every interval after an initial wait of one
	 * interval. concatMap runs the updates one after another, and onErrorReturn turns a failed
	 * update into an empty list so a failure does not end the timer. With auto-refresh off, one
	 * update runs. The emitted id lists are not used here.
	 */
	public void startUpdate() {

		Flowable<List<Long>> update;

		if (ModelPreferences.getInstance().getAutoRefresh()) {

			long sec = ModelPreferences.getInstance().getRefreshInterval();

			// Example: an interval of 30 gives updates at 30 s, 60 s, 90 s and so on; ticks that
			// arrive while an update is still running collapse to the latest one.
			update = io.reactivex.Observable.interval(sec, sec, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST)
					.concatMap(new Function<Long, Publisher<? extends List<Long>>>() {
						@Override
						public Publisher<? extends List<Long>> apply(
								Long aLong) throws Exception {
							return Model.getInstance().updateGroups().onErrorReturn(new Function<Throwable, List<Long>>() {
								@Override
								public List<Long> apply(
										Throwable throwable) throws Exception {
									// empty list
									return new ArrayList<>();
								}
							});
						}
					});


		} else {

			update = Model.getInstance().updateGroups();

		}

		// Disposes a previous run so repeated calls do not stack timers.
		if (this.updateDisposable != null && !this.updateDisposable.isDisposed()) {
			this.updateDisposable.dispose();
		}

		this.updateDisposable = update
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<Long>>() {
							@Override
							public void accept(
									List<Long> serverIdsList) throws Exception {
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(
									Throwable throwable) throws Exception {
							}
						}
				);
	}

	public void stopUpdate() {
		if (updateDisposable != null && !updateDisposable.isDisposed()) {
			updateDisposable.dispose();
		}
	}

	private MutableLiveData<List<GeoZone>> zones = new MutableLiveData<>();

	/**
	 * Both start disposed so their isDisposed checks hold before the first use.
	 * setUnitSelectedDisposable is shared by zone and unit selection, so a later selection
	 * overwrites the handle.
	 */
	private Disposable updateZoneSubscription = Disposables.disposed();
	private Disposable setUnitSelectedDisposable = Disposables.disposed();

	private boolean initFocusOnAllUnit = false;

	public LiveData<List<GeoZone>> getZones() {
		return zones;
	}

	private void setSelected(
			final VM_ZoneShort vm_zone) {

		// If the zone is not yet selected, marks it selected through the DAO on the io scheduler;
		// an already selected zone skips straight to the lookup. The boolean from select is not
		// inspected, so the lookup runs for whatever value it returns.
		setUnitSelectedDisposable = (!vm_zone.getSelected() ? Maybe.fromCallable(
				new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return Model.getInstance().getZonesDao().select(vm_zone.getProfileId(), vm_zone
								.getOriginId());
					}
				}) : Maybe.just(true))
				.concatMap(new Function<Boolean, MaybeSource<? extends GeoZone>>() {
					@Override
					public MaybeSource<? extends GeoZone> apply(
							Boolean aBoolean) throws Exception {
						// firstElement takes only the zone's current value, so later changes to
						// the zone do not move the camera again.
						return Model.getInstance().getZonesDao().getZone(vm_zone.getProfileId(), vm_zone
								.getOriginId()).firstElement();

					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<GeoZone>() {
							@Override
							public void accept(
									GeoZone zone) throws Exception {
								setFocus(zone);
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(
									Throwable throwable) throws Exception {

							}
						}
				);
	}

	/**
	 * Cancels an earlier zone refresh, then starts a new one. Emitted counts are ignored, and only
	 * an error reaches the view, through requestError.
	 */
	public void refreshZonesList() {
		if (!updateZoneSubscription.isDisposed()) {
			updateZoneSubscription.dispose();
		}
		Model.getInstance().updateGeoItems().observeOn(AndroidSchedulers.mainThread()).toObservable().subscribe(new Observer<Integer>() {
			@Override
			public void onSubscribe(
					Disposable d) {

				// onSubscribe stores the new handle, so onCleared or the next refresh can cancel
				// this one.
				if (!updateZoneSubscription.isDisposed()) {
					updateZoneSubscription.dispose();
				}

				updateZoneSubscription = d;
			}

			@Override
			public void onNext(Integer data) {

			}

			@Override
			public void onError(Throwable e) {
				requestError.setValue(e);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private final SingleLiveData<FocusPoint> focus = new SingleLiveData<>();

	/**
	 * focusUnit is the unit currently centered, whether clicked or followed; targetUnit is the
	 * unit being followed across list updates.
	 */
	private final MutableLiveData<UnitForMap> focusUnit = new MutableLiveData<>();
	private final MutableLiveData<VM_UnitShort> targetUnit = new MutableLiveData<>();


	private boolean firstUnitFocus = true;

	@SuppressLint("RestrictedApi") private void setSelected(final VM_UnitShort vm_unit) {
		setSelected(vm_unit, false);
	}

	/**
	 * For a unit not yet selected, the selection write runs on io and the follow steps wait for it
	 * to finish. For a unit already selected, they run at once. Without follow, only selection
	 * happens. If the unit list has not loaded, getUnit returns null, and focusing waits until
	 * init's subscriber finds targetUnit in a later list.
	 */
	@SuppressLint("RestrictedApi") private void setSelected(
			final VM_UnitShort vm_unit, final boolean follow) {

		if (!vm_unit.getSelected()) {
			setUnitSelectedDisposable = Maybe.fromCallable(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					return Model.getInstance().getUnitsDao().select(vm_unit.getProfileId(), vm_unit
							.getOriginId());
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							new Consumer<Boolean>() {
								@Override
								public void accept(
										Boolean aBoolean) throws Exception {
									if(follow) {
										targetUnit.setValue(vm_unit);
										UnitForMap unit = getUnit(vm_unit.getProfileId(), vm_unit.getOriginId());
										if(unit != null) {
											focusUnit.setValue(unit);
											checkFocusUnit();
											firstUnitFocus = false;
										}
									}
								}
							}, new Consumer<Throwable>() {
								@Override
								public void accept(
										Throwable throwable) throws Exception {

								}
							}
					);
		} else if(follow){
			targetUnit.setValue(vm_unit);
			UnitForMap unit = getUnit(vm_unit.getProfileId(), vm_unit.getOriginId());
			if(unit != null) {
				focusUnit.setValue(unit);
				checkFocusUnit();
				firstUnitFocus = false;
			}
		}
	}

	/**
	 * Looks the focused unit up again in the current list so the camera uses its latest
	 * coordinates. If the unit has left the list, focusUnit becomes null and setFocus does
	 * nothing.
	 */
	@SuppressLint("RestrictedApi") private void checkFocusUnit() {
		UnitForMap unitToFocus = focusUnit.getValue();
		if (unitToFocus != null) {
			Log.e("kerta_ae", "unitToFocus!=nul,  " + focusUnit.getValue()
					.getName());
			UnitForMap point = getUnit(unitToFocus.getProfileId(), unitToFocus.getOriginId());
			focusUnit.setValue(point);
			setFocus(point);
		}
	}

	public LiveData<FocusPoint> getFocus() {
		return focus;
	}

	/**
	 * A null click falls back to the followed unit if there is one, and otherwise clears the
	 * focus; either way the camera is re-centered through checkFocusUnit.
	 */
	public void onUnitClicked(UnitForMap unitToFocus) {
		if(unitToFocus != null) {
			focusUnit.setValue(unitToFocus);
		} else if(targetUnit.getValue() != null){
			VM_UnitShort value = targetUnit.getValue();
			UnitForMap unit = getUnit(value.getProfileId(), value.getOriginId());
			focusUnit.setValue(unit);
		} else {
			focusUnit.setValue(null);
		}

		checkFocusUnit();
	}

	/**
	 * An empty list leaves the focus unchanged. The first element of the bounds pair is used as
	 * the left-top corner and the second as the right-bottom.
	 */
	public void setFocus(List<UnitForMap> unitToFocus) {
		if (unitToFocus.size() > 0) {
			List<Point> list = new ArrayList<>(unitToFocus.size());
			for (UnitForMap u : unitToFocus) {
			list.add(new Point(u.getLat(), u.getLon()));
			}

			Pair<Point, Point> bounds = Utils.calcBounds(list);
			focus.setValue(new FocusPoint(bounds.first, bounds.second, firstUnitFocus));
		}
	}

	/**
	 * A circular zone (one point plus a radius) is boxed by corners offset from its center by
	 * radius times root two at bearings 45 and 225. For a radius of 100 the offset is about 141.4,
	 * which is the corner distance of a square with half-side 100. Zone focus always sets zoom
	 * true.
	 */
	public void setFocus(GeoZone unitToFocus) {
		if (unitToFocus.getPoints().size() == 1 && unitToFocus.getRadius() != null) {
			double side = Math.sqrt(2) * unitToFocus.getRadius();
			Point p1 = Utils.computeOffset(unitToFocus.getPoints().get(0), side, 45);
			Point p2 = Utils.computeOffset(unitToFocus.getPoints().get(0), side, 225);
			focus.setValue(new FocusPoint(p1, p2, true));
		} else {
			Pair<Point, Point> bounds = Utils.calcBounds(unitToFocus.getPoints());
			focus.setValue(new FocusPoint(bounds.first, bounds.second, true));
		}
	}

	public void setFocus(UnitForMap unitToFocus) {
		if (unitToFocus != null) {
			Point p = new Point(unitToFocus.getLat(), unitToFocus.getLon());
			focus.setValue(new FocusPoint(p, p, firstUnitFocus));
		}
	}


	private final MutableLiveData<VM_UnitShort> trackUnit = new MutableLiveData<>();
	/**
	 * Handle of the running track load, replaced on each refreshTrack call.
	 */
	Disposable updateTrackSubscription = Disposables.disposed();

	private MutableLiveData<VM_TrackSummary> track = new MutableLiveData<>();

	public LiveData<VM_UnitShort> getTrackUnit() {
		return trackUnit;
	}

	public LiveData<VM_TrackSummary> getTrack() {
		return track;
	}


	/**
	 * Cancels any earlier track load. doOnNext first posts a summary with the raw points only, and
	 * map then computes the full statistics, which replace it once observeOn reaches the main
	 * thread. WithTrackProgress raises the progress flag on subscribe and lowers it on completion
	 * or error. Errors go to requestError.
	 */
	public void refreshTrack(
			VM_UnitShort unit, long from, long to) {
		if (!updateTrackSubscription.isDisposed()) {
			updateTrackSubscription.dispose();
		}

		Model.getInstance().getMessages(unit.getProfileId(), unit.getOriginId(), from, to)
				.doOnNext(new Consumer<List<VM_Message>>() {
					@Override
					public void accept(
							List<VM_Message> vm_messages) throws Exception {
						// postValue is used because this step runs on the emitting thread, before
						// observeOn switches to the main thread.
						VM_TrackSummary trackSummary = new VM_TrackSummary(useMetricSystem);
						trackSummary.setPoints(vm_messages);
						track.postValue(trackSummary);
					}
				})
				.map(new Function<List<VM_Message>, VM_TrackSummary>() {
							 @Override
							 public VM_TrackSummary apply(
									 List<VM_Message> points) throws Exception {
								 // вычисление трека тут
								 return calculate(points);
							 }
						 }
				)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(new WithTrackProgress<VM_TrackSummary>())
				.subscribe(
						new Observer<VM_TrackSummary>() {
							@Override
							public void onSubscribe(
									Disposable d) {
								if (!updateTrackSubscription.isDisposed()) {
									updateTrackSubscription.dispose();
								}

								updateTrackSubscription = d;
							}

							@Override
							public void onNext(VM_TrackSummary t) {
								track.setValue(t);
							}

							@Override
							public void onError(Throwable e) {
								requestError.setValue(e);
							}

							@Override
							public void onComplete() {

							}
						});
	}

	/**
	 * Total distance comes from the first message with a nonzero stored total. When there is none,
	 * findFirst().get() throws, and the catch sums the distances between points instead and
	 * divides by 1000, so 2500 m becomes 2.5 km. Motion time comes from TripsHelper, and the stop
	 * and parking lists come from StopsHelper.
	 */
	private VM_TrackSummary calculate(List<VM_Message> ponts){
		VM_TrackSummary vm_trackSummary = new VM_TrackSummary(useMetricSystem);
		vm_trackSummary.setPoints(ponts);
		double totalDistance;
		try{
			VM_Message vm_message = ponts.stream().filter(new Predicate<VM_Message>() {
				@Override
				public boolean test(
						VM_Message vm_message) {
					return vm_message.getTotalDistance() != 0;
				}
			}).findFirst().get();

			totalDistance = vm_message.getTotalDistance();
		}catch (Exception e ){
			totalDistance = calculateDistanceInMeters(ponts)/1000;
		}


		vm_trackSummary.setTotalDistanceKm(totalDistance);

		vm_trackSummary.setTotalTime(new TripsHelper(ponts).getInMotionTime());

		StopsHelper stopsHelper = new StopsHelper(ponts, 60, 5 * 60);
		stopsHelper.calculate();


		ArrayList<VM_TrackParkingPoint> stops = stopsHelper.getStops();
		ArrayList<VM_TrackParkingPoint> parking = stopsHelper.getParking();

		vm_trackSummary.setStopsList(stops);
		vm_trackSummary.setParkingList(parking);


		return vm_trackSummary;
	}

	/**
	 * Sums the straight-line distances between consecutive points, leaving out any leg whose
	 * distance divided by its time gap exceeds 50. With a time gap of 10, a 100 m leg gives 10 and
	 * counts, while a 1000 m leg gives 100 and is left out.
	 */
	private double calculateDistanceInMeters(List<VM_Message> points){
		double totalDistanceM = 0;
		Location prevLoc = null;
		for (VM_Message m : points) {
			Location temp = new Location("");
			temp.setLatitude(m.getLat());
			temp.setLongitude(m.getLon());
			temp.setTime(m.getTime());
			if(prevLoc != null) {
				//расчет скорости до этой точки из предыдущей
				float v = prevLoc.distanceTo(temp) / ((float)(m.getTime() - prevLoc.getTime()));
				if(v <= 50){
					totalDistanceM += prevLoc.distanceTo(temp);
				}
			}
			// The skipped point still becomes the previous one, so the next leg is measured from
			// it.
			prevLoc = temp;
		}

		return totalDistanceM;
	}

	private long calculateTime(List<VM_Message> points){
		// время движения

		if(points.size()<=1){
			return 0;
		}

		ArrayList<TripsHelper.Trip> trips = new TripsHelper(points).getTrips();

		long inMotionTime = 0;

		for (TripsHelper.Trip trip : trips) {
			inMotionTime += trip.endMovTime - trip.startMovTime;
		}

		return inMotionTime;
	}

	// удаление ложных точек
	private List<VM_Message> filter(List<VM_Message> points){

		if(points.size()<=1){
			return points;
		}

		List<VM_Message> filteredPoints = new ArrayList<>(points.size());
		List<VM_Message> excludePoints = new ArrayList<>(points.size());

		long prevTime = 0;

		filteredPoints.add(points.get(0));

		for (int ii = 1; ii < points.size(); ii++) {

			VM_Message _nextMessage = filteredPoints.get(filteredPoints.size() - 1);
			VM_Message mes = points.get(ii);

			long dT = (mes.getTime() - prevTime);

			Location temp = new Location("");
			Location temp2 = new Location("");
			temp.setLatitude(_nextMessage.getLat());
			temp.setLongitude(_nextMessage.getLon());
			temp2.setLatitude(mes.getLat());
			temp2.setLongitude(mes.getLon());

			float v = temp.distanceTo(temp2) / dT;

			// например уникальная скорость 50 метров в секунду, хм 180км/ч
			if (v <= 50) {
				filteredPoints.add(mes);
				prevTime = mes.getTime();
			} else {
				excludePoints.add(mes);
			}
		}

		return filteredPoints;
	}

	/**
	 * Set to false by every constructor before any track load, and switched by WithTrackProgress.
	 */
	private final MutableLiveData<Boolean> progressTrack = new MutableLiveData<>();

	public LiveData<Boolean> getTrackProgress() {
		return progressTrack;
	}

	/**
	 * Wraps the track observable so the progress flag is true from subscription until completion
	 * or error. setValue is used, so subscription and termination must happen on the main thread.
	 */
	private class WithTrackProgress<T> implements ObservableTransformer<T, T>{
		@Override
		public ObservableSource<T> apply(
				Observable<T> upstream) {
			return upstream.doOnSubscribe(
					new Consumer<Disposable>() {
						@Override
						public void accept(
								Disposable subscription) throws Exception {
							progressTrack.setValue(true);
						}
					}
			).doOnComplete(
					new Action() {
						@Override
						public void run() throws Exception {
							progressTrack.setValue(false);
						}
					}
			).doOnError(
					new Consumer<Throwable>() {
						@Override
						public void accept(
								Throwable throwable) throws Exception {
							progressTrack.setValue(false);
						}
					}
			);
		}
	}

	/**
	 * Single-shot error channel for failed track and zone refreshes.
	 */
	private final SingleLiveData<Throwable> requestError;

	public LiveData<Throwable> getRequestError() {
		return requestError;
	}

	/**
	 * Cancels the unit and zone list subscriptions as well as the update, zone, track and selection
	 * disposables.
	 */
	@Override
	protected void onCleared() {
		if (!updateDisposable.isDisposed()) {
			updateDisposable.dispose();
		}

		if(!updateZoneSubscription.isDisposed()){
			updateZoneSubscription.dispose();
		}

		if(!setUnitSelectedDisposable.isDisposed()){
			setUnitSelectedDisposable.dispose();
		}

		if(!updateTrackSubscription.isDisposed()){
			updateTrackSubscription.dispose();
		}

		// The references are also cleared so a second call does not cancel them again.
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
