/*
 * Lists groups of units as a paged list from the local DAO, filtered by name, and refreshes the
 * groups from the server. The constructor builds the list for an empty search text and at once
 * starts a refresh. The refresh result is ignored, so only progress and requestError reflect it.
 * setSearchFilter swaps in a new paged list for the typed text, and one updateItemsSubscription,
 * shared with onCleared, holds the refresh in flight.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class PickGroupsOfUnitViewModel extends BaseViewModel {

    /**
     * Replaced in init, which the constructor calls before any getter can run.
     */
    private LiveData<PagedList<GroupOfUnitShort>> itemsList = new MutableLiveData<>();
    private Disposable updateItemsSubscription = Disposables.disposed();
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Throwable> requestError;
    private final MutableLiveData<String> mFilter = new MutableLiveData<>();

    public PickGroupsOfUnitViewModel() {

        progress = new MutableLiveData<>();
        progress.setValue(false);
        requestError = new SingleLiveData<>();
        init();
        // The refresh starts only after the paged list exists.
        refreshGroupsOfUnit();
    }

    private void init() {


        // Pages of 20 rows are used, with the next page loaded within 10 rows of the end and
        // placeholders enabled; setSearchFilter repeats the same settings.
        final PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(20).build();

        // Built with an empty search text before any filter is set.
        itemsList = new LivePagedListBuilder<>(Model.getInstance().
                getObjectsDao().getGroupsSearchByNamePaging(""), config)
                .setInitialLoadKey(0)
                .build();
    }

    public LiveData<PagedList<GroupOfUnitShort>> getItemsList() {
        return itemsList;
    }

    /**
     * Cancels a running group update and starts a new one; the returned ids are ignored, and only
     * progress and errors are published.
     */
    public void refreshGroupsOfUnit() {
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        Model.getInstance().updateGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<List<Long>>()).toObservable().subscribe(new Observer<List<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle of this request so a later refresh or onCleared can cancel it.
                if (!updateItemsSubscription.isDisposed())
                    updateItemsSubscription.dispose();

                updateItemsSubscription = d;
            }

            @Override
            public void onNext(List<Long> data) {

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


    @Bindable
    public String getSearchFilter() {
        return mFilter.getValue();
    }

    /**
     * Rebuilds itemsList with a new paging source for the filter. The earlier LiveData object is
     * not changed, so observers must call getItemsList again and observe the new one.
     */
    public void setSearchFilter(final String filter) {
        mFilter.setValue(filter);
        notifyPropertyChanged(BR.searchFilter);

        final PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(20).build();

        itemsList = new LivePagedListBuilder<>(Model.getInstance().
                getObjectsDao().getGroupsSearchByNamePaging(filter), config)
                .setInitialLoadKey(0)
                .build();


    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    /**
     * observeOn comes before this wrapper, so completion and errors reach the setValue calls on
     * the main thread.
     */
    private class WithProgress<T> implements FlowableTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            progress.setValue(true);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            progress.setValue(false);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            progress.setValue(false);
                        }
                    });
        }
    }

    @Override
    protected void onCleared() {
        // Cancels an in-flight refresh so it does not write progress or requestError after
        // clearing.
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        super.onCleared();
    }
}
