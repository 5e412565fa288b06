/*
 * Backs a screen for choosing units and groups. It exposes a data source for unit and group lists
 * and for selection writes, toggles selection under the current search filter, and refreshes group
 * data from the model once or on a repeating interval. Selection writes and the toggle run on the
 * io scheduler. Refresh progress is posted to the progress LiveData, and failures go to
 * requestError once. Two disposables track the toggle and the refresh: each is cancelled before a
 * replacement starts, and both are cancelled in onCleared.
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
import io.reactivex.Maybe;
import io.reactivex.Observable;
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

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class SelectUnitsViewModel extends BaseViewModel
{
    /**
     * Contract a list view uses to read units and groups and to mark them selected. Each Maybe
     * emits the boolean value that was written.
     */
    public interface ObjectSource2
    {
        Flowable<List<VM_UnitShort>> getItems(long profileId, String groupId, String filter);
        Flowable<List<GroupOfUnitFull>> getGroups(String filter);

        Maybe<Boolean> setUnitSelected(Long profileId, String unitId, boolean value);
        Maybe<Boolean> setGroupSelected(Long profileId, String groupId, boolean value, String filter);
    }



    /**
     * Both handles start already disposed, so the dispose checks hold before the first run.
     */
    private       Disposable               selectDataSubscription  = Disposables.disposed();
    private       Disposable               updateItemsSubscription = Disposables.disposed();

    private final MutableLiveData<String>  mFilter                 = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress                = new MutableLiveData<>();
    private final SingleLiveData<Throwable> requestError;

    public SelectUnitsViewModel()
    {
        progress.setValue(false);
        requestError        = new SingleLiveData<>();

        init();
    }

    private void init()
    {
    }

    @Bindable
    public ObjectSource2 getDataSource()
    {
        // Returns a new anonymous instance on each call; it holds no state of its own and reads
        // the Model singleton for each request.
        return new ObjectSource2()
        {
            @Override
            public Flowable<List<VM_UnitShort>> getItems(long profileId, String groupId, String filter)
            {
                // Each emitted list has its units marked with the useMetricSystem value read at
                // emission time, so a later list reflects a changed setting.
                return
                Model.getInstance().getObjectsDao().getUnits(profileId, groupId, filter)
                        .doOnNext
                        (
                                new Consumer<List<VM_UnitShort>>()
                                {
                                    @Override
                                    public void accept(List<VM_UnitShort> vm_unitShorts) throws Exception
                                    {
                                        for (VM_UnitShort vmus: vm_unitShorts)
                                        {
                                            vmus.setMetric(useMetricSystem);
                                        }
                                    }
                                }
                        );
            }

            @Override
            public Flowable<List<GroupOfUnitFull>> getGroups(String filter)
            {
                return Model.getInstance().getObjectsDao().getGroups(filter);
            }

            @Override
            public Maybe<Boolean> setUnitSelected(final Long profileId, final String unitId, final boolean value)
            {
                // fromCallable defers the write until subscription, and subscribeOn moves it to
                // the io scheduler, which leaves the observing thread to the caller.
                return
                        Maybe
                            .fromCallable(
                                new Callable<Boolean>()
                                {
                                    @Override
                                    public Boolean call() throws Exception
                                    {
                                        // true selects the unit and false deselects it; the same
                                        // flag is returned so the caller knows which state was
                                        // written.
                                        if (value)
                                        {
                                            Model.getInstance().getUnitsDao().select(profileId, unitId);
                                        }
                                        else
                                        {
                                            Model.getInstance().getUnitsDao().deselect(profileId, unitId);
                                        }

                                        return value;
                                    }
                                }
                            )
                            .subscribeOn(Schedulers.io());
            }

            @Override
            public Maybe<Boolean> setGroupSelected(final Long profileId, final String groupId, final boolean value, final String filter)
            {
                return
                        Maybe
                            .fromCallable(
                                new Callable<Boolean>()
                                {
                                    @Override
                                    public Boolean call() throws Exception
                                    {
                                        // The bulk change is scoped by both the group id and the
                                        // filter the caller passes in.
                                        if (value)
                                        {
                                            Model.getInstance().getUnitsDao().selectAll(profileId, groupId, filter);
                                        }
                                        else
                                        {
                                            Model.getInstance().getUnitsDao().deselectAll(profileId, groupId, filter);
                                        }

                                        return value;
                                    }
                                }
                            )
                            .subscribeOn(Schedulers.io());
            }
        };

    }

    public void selectAllAction()
    {
        // Cancels a toggle that is still running, so that two toggles never overlap.
        if (!selectDataSubscription.isDisposed()) { selectDataSubscription.dispose(); }

        // Read once on the calling thread, so the io job uses the filter as it was at call time; a
        // null filter becomes an empty string.
        final String filter = mFilter.getValue();

        // The returned flag is ignored, and only errors reach requestError, delivered on the main
        // thread.
        selectDataSubscription =
                Maybe.fromCallable(
                    new Callable<Boolean>()
                    {
                        @Override
                        public Boolean call() throws Exception
                        {
                            return Model.getInstance().getUnitsDao().switchSelected(filter != null ? filter : "");
                        }
                    }
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe
                        (
                            new Consumer<Boolean>()
                            {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception
                                {

                                }
                            },
                            new Consumer<Throwable>()
                            {
                                @Override
                                public void accept(Throwable throwable) throws Exception
                                {
                                    requestError.setValue(throwable);
                                }
                            }
                        );
    }


    public void refreshObjectsList()
    {
        startUpdate();
    }

    /**
     * Preferences are read on each call, so a changed interval or auto-refresh setting takes
     * effect at the next start.
     */
    public void startUpdate()
    {

        final boolean autoRefresh = ModelPreferences.getInstance().getAutoRefresh();

        // Only one refresh schedule exists at a time, because a new start replaces the previous
        // one.
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        // In auto mode, interval ticks at 0 and then every refresh interval in seconds, for
        // example 0, 30 and 60 for a 30-second interval. concatMap starts each update only after
        // the previous one ends, and LATEST keeps the newest tick when demand lags. In manual mode
        // a single update runs with progress shown.
        updateItemsSubscription = (autoRefresh
                ? Observable
                .interval(0, ModelPreferences.getInstance().getRefreshInterval(), TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMap
                        (
                                new Function<Long, Publisher<? extends List<Long>>>()
                                {
                                    @Override
                                    public Publisher<? extends List<Long>> apply(Long aLong) throws Exception
                                    {
                                        Flowable flowable = Model.getInstance().updateGroups();

                                        // progress is shown only for the first tick
                                        flowable = (aLong == 0 ? flowable.compose(new WithProgressOnMainTherad<>()) : flowable);

                                        // A failed tick yields an empty list instead of an error,
                                        // so the interval keeps running.
                                        return flowable.onErrorReturn(new Function<Throwable, List<Long>>() {
                                            @Override
                                            public List<Long> apply(Throwable throwable) throws Exception
                                            {
                                                return new ArrayList<Long>();
                                            }
                                        });
                                    }
                                }
                        )
                : Model
                .getInstance().updateGroups()
                .compose(new WithProgressOnMainTherad<List<Long>>())

        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new Consumer<List<Long>>()
                                {
                                    @Override
                                    public void accept(List<Long> longs) throws Exception
                                    {
                                        // TODO обработать полученные данные
                                    }
                                },
                                new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception
                                    {
                                        // In manual mode this receives update failures. In auto
                                        // mode it gets only errors from outside the per-tick
                                        // update, because those are replaced by empty lists.
                                        requestError.setValue(throwable);
                                    }
                                }
                        );
    }

    /**
     * Cancels the refresh. The doOnCancel in the progress transformer also hides progress if the
     * first tick was running, and exceptions raised while disposing are ignored.
     */
    public void stopUpdate()
    {
        try
        {
            if (updateItemsSubscription != null)
                if (!updateItemsSubscription.isDisposed())
                    updateItemsSubscription.dispose();

        } catch (Exception e) { }
    }

    @Bindable
    public String getSearchFilter()
    {
        return mFilter.getValue();
    }

    /**
     * Stores the filter for selectAllAction and for bindings; the lists themselves are filtered
     * through the filter argument of the data source.
     */
    public void setSearchFilter(final String filter)
    {
        mFilter.setValue(filter);

        notifyPropertyChanged(BR.searchFilter);
    }


    public LiveData<Boolean> getProgress() { return progress; }

    public LiveData<Throwable> getRequestError() { return requestError; }


    /**
     * Sets code 2 on navigationLiveData, a field declared outside this class.
     */
    public void selectionComplete()
    {
        navigationLiveData.setValue(2);
    }


    /**
     * Stores the unit in mUnitToFocus, a field declared outside this class.
     */
    public void setUnitToFocus(VM_UnitShort unit)
    {
        mUnitToFocus = unit;
    }



    @Override
    protected void onCleared()
    {
        // Stops the periodic refresh and any pending toggle once the view model is cleared.
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        if (!selectDataSubscription.isDisposed())
            selectDataSubscription.dispose();

        super.onCleared();
    }

    /** Helpers begin */

    /**
     *  Показать прогрессбар и скрыть его по выполнении задачи
     **/
    private class WithProgressOnMainTherad<T> implements FlowableTransformer<T, T>
    {

        @Override
        public Publisher<T> apply(Flowable<T> upstream)
        {
            // Uses postValue because subscription and completion can happen off the main thread,
            // such as on the computation thread that runs Observable.interval. doOnCancel resets
            // progress when the refresh is disposed partway through.
            return upstream.doOnSubscribe(new Consumer<Subscription>()
            {
                @Override
                public void accept(Subscription subscription) throws Exception
                {
                    progress.postValue(true);
                }
            })

            .doOnComplete(new Action()
            {
                @Override
                public void run() throws Exception
                {
                    progress.postValue(false);
                }

            })

            .doOnError(new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    progress.postValue(false);
                }

            })

            .doOnCancel(new Action()
            {
                @Override
                public void run() throws Exception
                {
                    progress.postValue(false);
                }

            });
        }
    }

    /** Helpers end */

}
