/*
 * Gives the objects screen a data source for units and groups read from the local DAO, and runs
 * server updates of the groups either once or on a repeating timer chosen by preferences.
 * getDataSource supplies the read side. startUpdate, stopUpdate and refreshObjectsList control the
 * update side through one shared updateItemsSubscription, which onCleared also cancels. The
 * progress flag covers only the single update or the first polled one, and polled update errors
 * never reach requestError. The search filter is held for data binding and is not applied to any
 * request in this class.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class ObjectsViewModel extends BaseViewModel {


    private Disposable updateItemsSubscription = Disposables.disposed();
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Throwable> requestError;
    /**
     * Within this class the search text is only stored and read back.
     */
    private final MutableLiveData<String> mFilter = new MutableLiveData<>();

    public ObjectsViewModel() {

        progress = new MutableLiveData<>();
        progress.setValue(false);
        requestError = new SingleLiveData<>();
        init();
    }

    private void init() {
    }

    /**
     * The read interface handed to the view; units are queried per profile, group and filter text,
     * and groups by a single string.
     */
    public interface ObjectSource2 {
        Flowable<List<VM_UnitShort>> getItems(long profileId, String groupId, String filter);
        Flowable<List<GroupOfUnitFull>> getGroups(String filter);
    }

    /**
     * Builds a new source object on each call; it reads straight from the model's objects DAO.
     */
    @Bindable
    public ObjectSource2 getDataSource() {

        return new ObjectSource2() {
            @Override
            public Flowable<List<VM_UnitShort>> getItems(long profileId, String groupId, String filter) {
                return Model.getInstance().getObjectsDao()
                        .getUnits(profileId, groupId, filter)
                        .doOnNext(new Consumer<List<VM_UnitShort>>() {
                            @Override
                            public void accept(List<VM_UnitShort> vm_unitShorts) throws Exception {
                                // Sets the flag on every unit in each emitted list before it
                                // reaches the subscriber. Each database emission therefore carries
                                // the useMetricSystem value of that moment; this value is not
                                // declared in this class.
                                for (VM_UnitShort vmus : vm_unitShorts) {
                                    vmus.setMetric(useMetricSystem);
                                }
                            }
                        });
            }

            @Override
            public Flowable<List<GroupOfUnitFull>> getGroups(String groupId) {
                // Passes its argument straight to the DAO, with no metric step.
                return Model.getInstance().getObjectsDao().getGroups(groupId);
            }
        };
    }

    public void refreshObjectsList() {
        startUpdate();
    }

    /**
     * Cancels any running update, then either polls the group update at the preference interval or
     * runs it once. Auto refresh is read from preferences on each call, so a changed setting takes
     * effect on the next startUpdate.
     */
    public void startUpdate() {
        boolean autoRefresh = ModelPreferences.getInstance().getAutoRefresh();

        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        Flowable<List<Long>> requestGroups;

        if (autoRefresh) {
            // interval emits 0 at once and then 1, 2, ... each refresh-interval seconds, so with
            // 30 the ticks come at 0 s, 30 s and 60 s. LATEST keeps only the newest tick while an
            // update is still running, and concatMap runs updates one after another.
            requestGroups = Observable
                    .interval(0, ModelPreferences.getInstance().getRefreshInterval(), TimeUnit.SECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .concatMap(new Function<Long, Publisher<? extends List<Long>>>() {
                        @Override
                        public Publisher<? extends List<Long>> apply(Long pos) throws Exception {
                            Flowable<List<Long>> request = Model.getInstance().updateGroups();
                            // Only the first tick shows progress, so later background polls leave
                            // the indicator alone.
                            if (pos == 0)
                                request = request.compose(new WithProgressOnMainTherad<List<Long>>());

                            // A failed poll turns into an empty list, so one error does not end
                            // the timer and is not reported.
                            request = request.onErrorReturn(new Function<Throwable, List<Long>>() {

                                @Override
                                public List<Long> apply(Throwable throwable) throws Exception {
                                    return new ArrayList<>();
                                }
                            });

                            return request;
                        }
                    });
        } else {
            // A single update; an error ends the stream and is delivered to requestError.
            requestGroups = Model.getInstance().updateGroups().compose(new WithProgressOnMainTherad<List<Long>>());
        }


        updateItemsSubscription = requestGroups
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Long>>() {
            @Override
            public void accept(List<Long> update) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                requestError.setValue(throwable);
            }
        });
    }

    /**
     * Cancels the polling or the single update; startUpdate or refreshObjectsList starts it again.
     */
    public void stopUpdate() {
        if (updateItemsSubscription != null && !updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();
    }

    @Bindable
    public String getSearchFilter() {
        return mFilter.getValue();
    }

    /**
     * Stores the text and notifies data binding through BR.searchFilter so getSearchFilter is read
     * again; nothing is reloaded here.
     */
    public void setSearchFilter(final String filter) {
        mFilter.setValue(filter);
        notifyPropertyChanged(BR.searchFilter);



    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    /**
     * Uses postValue because in polling mode the first request is subscribed on the interval's
     * background thread, where setValue may not be called; postValue passes the value to the main
     * thread.
     */
    private class WithProgressOnMainTherad<T> implements FlowableTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            progress.postValue(true);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            progress.postValue(false);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            progress.postValue(false);
                        }
                    });
        }
    }

    @Override
    protected void onCleared() {
        // Stops polling when the ViewModel is cleared, so the timer does not outlive the screen.
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        super.onCleared();
    }
}
