/*
 * Backs a zone selection screen: it keeps a search filter, a progress flag and an error channel,
 * and on construction starts a refresh of geo items through Model with progress toggled around
 * that stream. getDataSource gives the view an adapter that reads zones and groups from the zones
 * DAO and writes select or deselect flags on the IO scheduler. selectAllAction marks every zone
 * matching the current filter. Each running stream is kept in a Disposable field, disposed before
 * it is replaced and again in onCleared.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class SelectZonesViewModel extends BaseViewModel {
    /**
     * Starts as an already disposed placeholder so the first isDisposed check skips dispose; each
     * selectAllAction call replaces it.
     */
    Disposable selectDataSubscription = Disposables.disposed();
    /**
     * Handle of the current geo-item refresh, assigned from onSubscribe in refreshObjectsList.
     */
    private Disposable updateDataSubscription = Disposables.disposed();
    private final MutableLiveData<String> mFilter;
    private final MutableLiveData<Boolean> progress;
    /**
     * Receives failures from both the refresh and select-all streams; views read it through
     * getRequestError.
     */
    private final SingleLiveData<Throwable> requestError;


    public SelectZonesViewModel() {
        mFilter = new MutableLiveData<>();
        progress = new MutableLiveData<>();
        // Starts false so observers get a defined value before any refresh begins.
        progress.setValue(false);
        requestError = new SingleLiveData<>();
        init();

        // Must come after all fields are assigned, because WithProgress writes progress and the
        // error path writes requestError as soon as the stream is subscribed.
        refreshObjectsList();
    }

    private void init() {

    }

    /**
     * Data access used by the view: reads are Flowables keyed by profile and filter, and writes
     * are Maybes that emit the requested flag once the DAO call has run.
     */
    public interface ObjectZoneSource {
        Flowable<List<VM_ZoneShort>> getItems(long profileId, String filter);

        Flowable<List<GroupOfZonesFull>> getGroups(String filter);

        Maybe<Boolean> setUnitSelected(Long profileId, String unitId, boolean value);

        Maybe<Boolean> setGroupSelected(Long profileId, boolean value, String filter);
    }

    @Bindable
    public ObjectZoneSource getDataSource() {
      // A new stateless adapter is built on every call; all work goes through the Model singleton.
      return new ObjectZoneSource() {
          @Override
          public Flowable<List<VM_ZoneShort>> getItems(long profileId, String filter) {

              return Model.getInstance().getZonesDao().getZones(profileId,filter);

          }

          @Override
          public Flowable<List<GroupOfZonesFull>> getGroups(String filter) {

              return Model.getInstance().getZonesDao().getGroups(filter);
          }

          @Override
          public Maybe<Boolean> setUnitSelected( final Long profileId, final String unitId, final boolean value) {
              // fromCallable defers the DAO write until subscription, and subscribeOn moves it to
              // the IO scheduler; it emits the value passed in, not a DAO result, and a DAO
              // exception reaches the subscriber as an error.
              return Maybe.fromCallable(new Callable<Boolean>() {
                  @Override
                  public Boolean call() throws Exception {
                      if(value) Model.getInstance().getZonesDao().select(profileId, unitId);
                      else Model.getInstance().getZonesDao().deselect(profileId,unitId);
                      return value;
                  }
              }).subscribeOn(Schedulers.io());
          }

          @Override
          public Maybe<Boolean> setGroupSelected( final Long profileId, final boolean value, final String filter ) {
              // Same pattern as setUnitSelected, but the write covers every zone matching the
              // filter for that profile.
              return Maybe.fromCallable(new Callable<Boolean>() {
                  @Override
                  public Boolean call() throws Exception {
                      if(value) Model.getInstance().getZonesDao().selectAll(profileId,filter);
                      else Model.getInstance().getZonesDao().deselectAll(profileId,filter);
                      return value;
                  }
              }).subscribeOn(Schedulers.io());

          }
      };
    }


    public void selectAllAction(){
        // Dropping the previous call means only the latest select-all reports an error.
        if(!selectDataSubscription.isDisposed()) selectDataSubscription.dispose();
        // Read on the calling thread before the work moves to IO; a null filter is sent as an
        // empty string.
        final  String filter = mFilter.getValue();

        // The DAO call runs on IO, and the result is observed on the main thread because
        // LiveData.setValue must be called there.
        selectDataSubscription = Maybe.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // This selectAll overload takes only the filter, with no profile id, unlike
                // setGroupSelected.
                return Model.getInstance().getZonesDao().selectAll((filter == null ? "" : filter));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The returned Boolean is ignored; only failures reach the view.
                        ;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestError.setValue(throwable);
                    }
                });
    }


    public void refreshObjectsList() {
        if(!updateDataSubscription.isDisposed()) updateDataSubscription.dispose();
        // observeOn comes before compose, so the progress resets in WithProgress on complete or
        // error run on the main thread.
        Model.getInstance().updateGeoItems()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<Integer>())
                .toObservable()
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        if(!updateDataSubscription.isDisposed()) updateDataSubscription.dispose();

                        // subscribe(Observer) returns nothing, so the handle is captured here;
                        // onCleared and the next refresh dispose this one.
                        updateDataSubscription = d;
                    }

                    @Override
                    public void onNext(Integer o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // By this point WithProgress's doOnError, upstream of this observer, has
                        // already set progress back to false.
                        requestError.setValue(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    @Bindable
    public String getSearchFilter() {

        // Null until setSearchFilter is first called.
        return mFilter.getValue();
    }

    public void setSearchFilter(final String filter) {

        mFilter.setValue(filter);
        // Lets two-way bound views re-read the value; the next selectAllAction picks up the new
        // filter.
        notifyPropertyChanged(BR.searchFilter);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    @Override
    protected void onCleared() {
        if(!updateDataSubscription.isDisposed()) updateDataSubscription.dispose();
        if(!selectDataSubscription.isDisposed()) selectDataSubscription.dispose();
        super.onCleared();
    }

    /**
     * Sets progress to true when subscribed and back to false on completion or error.
     */
    private class WithProgress<T> implements FlowableTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {

            return upstream
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            // The qualified this reaches the outer view model's progress; this
                            // runs on the subscribing thread.
                            SelectZonesViewModel.this.progress.setValue(true);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            SelectZonesViewModel.this.progress.setValue(false);

                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SelectZonesViewModel.this.progress.setValue(false);
                        }
                    });

        }

    }

}
