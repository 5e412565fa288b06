/*
 * Backs a notifications screen with the list of accounts and a refresh of every profile's
 * notifications. The constructor fills every LiveData field first and then, through init,
 * subscribes to the account stream and starts the first refresh. Each account list replaces
 * profiles as it arrives. The refresh result is ignored, so only progress and requestError change,
 * while account errors go to their own profileManagerError. onCleared cancels both Disposables.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class NotificationsViewModel extends BaseViewModel {

    /**
     * Both handles start disposed so the isDisposed checks in observeProfiles,
     * refreshNotificationsList and onCleared work before anything has subscribed.
     */
    private Disposable profileChangedSubscription = Disposables.disposed();
    private MutableLiveData<List<Account>> profiles = new MutableLiveData<>();
    private Disposable updateNotificationsSubscription = Disposables.disposed();

    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Throwable> requestError;
    private final SingleLiveData<Throwable> profileManagerError;

    public NotificationsViewModel() {
        // Starts with an empty list so observers get a non-null value before the account stream
        // emits.
        profiles.setValue(new ArrayList<Account>());
        progress = new MutableLiveData<>();
        progress.setValue(false);
        requestError = new SingleLiveData<>();
        profileManagerError = new SingleLiveData<>();
        // init runs last because its callbacks write to the LiveData fields created above.
        init();
    }

    private void init() {
        observeProfiles();
        refreshNotificationsList();
    }

    private void observeProfiles() {
        // Cancels an earlier account subscription so repeated calls keep only one.
        if (!profileChangedSubscription.isDisposed()) profileChangedSubscription.dispose();

        profileChangedSubscription =
                MsAccountManagerImpl.getInstance().getAccounts()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Account>>() {
                    @Override
                    public void accept(List<Account> profileList) throws Exception {
                        profiles.setValue(profileList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        profileManagerError.setValue(throwable);
                    }
                });
    }

    public LiveData<List<Account>> getProfiles() {
        return profiles;
    }

    /**
     * Always requests all profiles' notifications for the 31 days (2,678,400 seconds) before now,
     * after cancelling any refresh still running.
     */
    public void refreshNotificationsList() {
        if (!updateNotificationsSubscription.isDisposed())
            updateNotificationsSubscription.dispose();

        long endDate = System.currentTimeMillis() / 1000;
        long startDate = endDate - 86400 * 31;

        // The Disposable returned by subscribe is stored directly, so onCleared or the next
        // refresh can cancel this request.
        updateNotificationsSubscription = Model.getInstance().updateNotifications(startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread()).compose(new WithProgress<List<Long>>()).toObservable().subscribe(new Consumer<List<Long>>() {
                    @Override
                    public void accept(List<Long> ids) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // progress is already false here, because WithProgress's doOnError runs
                        // upstream of this consumer.
                        requestError.setValue(throwable);
                    }
                });
    }


    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    public LiveData<Throwable> getProfileManagerError() {
        return profileManagerError;
    }

    /**
     * Sets progress to true on subscription and back to false on completion or error, on the main
     * thread because observeOn comes first.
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
        // Both subscriptions are cancelled so no callback writes to LiveData after clearing.
        if (!updateNotificationsSubscription.isDisposed())
            updateNotificationsSubscription.dispose();

        if (!profileChangedSubscription.isDisposed())
            profileChangedSubscription.dispose();

        super.onCleared();
    }
}
