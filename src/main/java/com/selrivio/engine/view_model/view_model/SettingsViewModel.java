/*
 * View model for a settings screen: it turns accounts from the account manager into Profile rows,
 * forwards login and logout requests, and exposes bindable preferences. Each preference getter
 * reads straight from the ModelPreferences singleton, and each setter writes there and then
 * notifies data binding with the matching BR id. The profile list is loaded when usersUpdated is
 * called, and the two held subscriptions are disposed in onCleared.
 */
package com.selrivio.engine.view_model.view_model;

import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.ModelPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SettingsViewModel extends BaseViewModel {

    /**
     * Lower bound applied in setRefreshTime.
     */
    private static final int MIN_REFRESH_TIME = 5;
    private static final String TAG = "SettingsViewModel";
    /**
     * Created lazily in getUsers; refreshProfiles writes into it, so it must already exist when a
     * result arrives.
     */
    private MutableLiveData<List<Profile>> profiles;
    private Disposable refreshDisposable = Disposables.disposed();
    private Disposable logoutDisposable =  Disposables.disposed();

    MutableLiveData<Boolean> progress = new MutableLiveData<>();

    public SettingsViewModel(String interactor) {

    }

    public LiveData<List<Profile>> getUsers() {
        if (profiles == null) {
            profiles = new MutableLiveData<>();
        }
        return profiles;
    }

    private void refreshProfiles() {
        if(!refreshDisposable.isDisposed()) refreshDisposable.dispose();
        // Results are moved to the main thread because profiles.setValue must run there.
        refreshDisposable = MsAccountManagerImpl.getInstance().getRawAccounts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Account>>() {
                    @Override
                    public void accept(List<Account> accounts) throws Exception {
                        List<Profile> result = new ArrayList<>();
                        // Accounts map one-to-one to Profile rows in order; an empty list
                        // publishes an empty list.
                        for (Account acc : accounts) {
                            result.add(new Profile(acc.getId(), acc.getName(), acc.getBlocked(),acc.getDns(), acc.getServerLogin()));
                        }
                        profiles.setValue(result);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the previous list stays in place and the error is only
                        // logged.
                        Log.e(TAG, "Loading accounts failed", throwable);
                    }
                });

    }

    public void usersUpdated() {

        refreshProfiles();
    }

    public void logoutProfile(final long id) {
        // Disposing the earlier subscription means only the latest logout's outcome is observed.
        if(!logoutDisposable.isDisposed()) logoutDisposable.dispose();
        // There is no observeOn, so the callbacks run on whatever thread logout emits on; they
        // only log.
        logoutDisposable = MsAccountManagerImpl.getInstance().logout(id)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        ;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "Logout failed for account " + id, throwable);
                    }
                });

    }

    public void loginProfile() {
        MsAccountManagerImpl.getInstance().startCreateNew();
    }

    @Bindable
    public Boolean getIsAutoRefresh() {
        // Every binding read goes to preferences, so nothing is cached here.
        return ModelPreferences.getInstance().getAutoRefresh();
    }

    @Bindable
    public void setIsAutoRefresh(Boolean value) {
        ModelPreferences.getInstance().setAutoRefresh(value);
        notifyPropertyChanged(BR.isAutoRefresh);
    }

    @Bindable
    public Boolean getIsNotificationsOn() {
        return ModelPreferences.getInstance().getIsNotificationOn();
    }

    @Bindable
    public void setIsNotificationsOn(Boolean value) {
        ModelPreferences.getInstance().setIsNotificationOn(value);
        notifyPropertyChanged(BR.isNotificationsOn);
    }

    @Bindable
    public Boolean getIsParamsOn() {
        return ModelPreferences.getInstance().getIsUnitParamsOn();
    }

    @Bindable
    public void setIsParamsOn(Boolean value) {
        ModelPreferences.getInstance().setIsUnitParamsOn(value);
        notifyPropertyChanged(BR.isParamsOn);
    }

    @Bindable
    public Integer getRefreshTime() {
        return ModelPreferences.getInstance().getRefreshInterval();
    }

    @Bindable
    public void setRefreshTime(Integer value) {
        // Clamps short intervals, so 3 becomes 5 while 10 is kept; a null value fails while
        // unboxing.
        if (value < MIN_REFRESH_TIME){
            value = MIN_REFRESH_TIME;
        }
        ModelPreferences.getInstance().setRefreshInterval(value);
        // Notifying after storing makes the binding re-read the clamped value, so a field set to 3
        // shows 5.
        notifyPropertyChanged(BR.refreshTime);
    }

    @Bindable
    public Boolean getIsUseMetric() {
        return ModelPreferences.getInstance().getIsUseMetricSystem();
    }

    @Bindable
    public void setIsUseMetric(Boolean value) {
        ModelPreferences.getInstance().setIsUseMetricSystem(value);
        notifyPropertyChanged(BR.isUseMetric);
    }

    public LiveData<Boolean> getProgress(){
        return progress;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposed after super.onCleared, which does not affect disposal.
        if(!refreshDisposable.isDisposed()) refreshDisposable.dispose();
        if(!logoutDisposable.isDisposed()) logoutDisposable.dispose();
    }

    /**
     * Row data for one account; visible has no setter and stays true, and blocked can change only
     * through the private setBlocked.
     */
    public static class Profile {
        private boolean blocked = false;
        private boolean visible = true;

        private long id;
        private String name;
        private String host;
        private String serverLogin;

        public Profile(long id, String name, boolean isBlocked, String host, String serverLogin) {
            this.id = id;
            this.name = name;
            this.blocked = isBlocked;
            this.host = host;
            this.serverLogin = serverLogin;
        }

        private void setBlocked(boolean b) {
            blocked = b;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHost(){ return host;}

        public boolean isBlocked() {
            return blocked;
        }

        public boolean isVisible() {
            return visible;
        }

        public String getServerLogin() {
            return serverLogin;
        }

        /**
         * serverLogin is the only field with a public setter.
         */
        public void setServerLogin(String arg) {
            serverLogin = arg;
        }
    }

}
