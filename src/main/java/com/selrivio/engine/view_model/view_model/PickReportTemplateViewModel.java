/*
 * Shows a paged list of report templates for one profile and refreshes them from the model. The
 * constructor builds a LiveData of paged templates with an empty filter. It then starts a refresh,
 * whose progress and errors surface through the progress and requestError LiveData. Setting a
 * search filter builds a new paged list for that filter and replaces the itemsList field, so
 * observers must call getItemsList again to see the filtered list. The refresh subscription is
 * disposed before each new refresh and when the view model is cleared.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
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

public class PickReportTemplateViewModel extends BaseViewModel
{
    /**
     * Profile whose templates are listed and refreshed, and it is passed to every model call. It
     * is set in the constructor before init runs, because init reads it.
     */
    private long                           mProfileId         = -1;

    /**
     * init and setSearchFilter replace this field rather than update it, so the empty
     * MutableLiveData is overwritten before the constructor returns.
     */
    private LiveData<PagedList<VM_ReportTemplate>> itemsList  = new MutableLiveData<>();

    /**
     * Starts as an already disposed handle, so the isDisposed checks hold before the first
     * refresh.
     */
    private       Disposable               updateItemsSubscription = Disposables.disposed();

    private final MutableLiveData<String>  mFilter             = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress            = new MutableLiveData<>();
    private final SingleLiveData<Throwable> requestError;


    public PickReportTemplateViewModel(long profileId)
    {
        progress.setValue(false);
        requestError        = new SingleLiveData<>();
        mProfileId          = profileId;

        // init has to run after mProfileId is set, because it queries the paging source for that
        // profile.
        init();

        refreshTemplates();
    }

    private void init()
    {
        // Pages hold 20 items and the next page loads when the list is within 10 items of an edge;
        // placeholders let the list report its full size up front.
        PagedList.Config config =
        new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(10)
            .setPageSize(20)
            .build();

        // The empty filter string gives the unfiltered list, and loading starts at key 0, the
        // first position.
        itemsList = new LivePagedListBuilder<Integer, VM_ReportTemplate>(Model.getInstance().getReportsPaging(mProfileId, ""), config)
            .setInitialLoadKey(0)
            .build();
    }

    public LiveData<PagedList<VM_ReportTemplate>> getItemsList()
    {
        return itemsList;
    }

    public void refreshTemplates() {

        // Cancels any running refresh so that only one update is active at a time.
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        // The progress transformer is composed after observeOn, so the resets on completion or
        // error run on the main thread, where setValue is allowed. The emitted ids are not used
        // here.
        Model.getInstance()
                .updateReports(mProfileId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<List<Long>>())
                .toObservable()
                .subscribe(new Observer<List<Long>>() {

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Stores the new handle so that a later refresh or onCleared can cancel
                        // this one.
                        if (!updateItemsSubscription.isDisposed())
                            updateItemsSubscription.dispose();

                        updateItemsSubscription = d;
                    }

                    @Override
                    public void onNext(List<Long> data)
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The failure is delivered once through SingleLiveData, and WithProgress
                        // has already reset progress.
                        requestError.setValue(e);
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                });

    }

    @Bindable
    public String getSearchFilter()
    {
        return mFilter.getValue();
    }

    public void setSearchFilter(final String filter)
    {
        mFilter.setValue(filter);

        notifyPropertyChanged(BR.searchFilter);

        PagedList.Config config =
        new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(10)
            .setPageSize(20)
            .build();

        // Uses the same paging config as init but builds a new LiveData for each filter value; for
        // example, typing "ab" creates a source for the filter "ab".
        itemsList = new LivePagedListBuilder<Integer, VM_ReportTemplate>(Model.getInstance().getReportsPaging(mProfileId, filter), config)
            .setInitialLoadKey(0)
            .build();
    }


    public LiveData<Boolean> getProgress()
    {
        return progress;
    }

    public LiveData<Throwable> getRequestError()
    {
        return requestError;
    }

    @Override
    protected void onCleared()
    {
        if (!updateItemsSubscription.isDisposed())
            updateItemsSubscription.dispose();

        super.onCleared();
    }


/** Helpers begin */

    /**
     *  Показать прогрессбар и скрыть его по выполнении задачи
     **/
    private class WithProgress<T> implements FlowableTransformer<T, T>
    {

        @Override
        public Publisher<T> apply(Flowable<T> upstream)
        {
            // Sets progress to true at subscription and back to false on completion or error, so
            // the flag follows one running request.
            return upstream.doOnSubscribe(new Consumer<Subscription>()
            {
                @Override
                public void accept(Subscription subscription) throws Exception
                {
                    progress.setValue(true);
                }
            })
            .doOnComplete(new Action()
            {
                @Override
                public void run() throws Exception
                {
                    progress.setValue(false);
                }
            })
            .doOnError(new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    progress.setValue(false);
                }
            });
        }
    }

/** Helpers end */
}
