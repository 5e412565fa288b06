/*
 * Backs a login screen that signs in to a chosen server either with login and password or with
 * OAuth. The constructor fills in the last login, starts refreshServerList and loads a saved
 * profile with setProfileId. Those async results set loginName, password, dns and the selected
 * server. checkPasswordEnable recomputes whether sign-in is allowed whenever dns, login, password
 * or the OAuth flag changes. checkPassword validates the input for the current mode, saves the
 * edited dns and creates the session. On completion it writes -1 to navigationLiveData when going
 * back is allowed, and 1 otherwise. Each stored Disposable is replaced before reuse and released
 * in onCleared.
 */
package com.selrivio.engine.view_model.view_model;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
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

public class LoginViewModel extends BaseViewModel{

    /**
     * Chooses the navigation value written after a successful sign-in: -1 when true, 1 when false.
     */
    private boolean allowBack = false;
    /**
     * False until the first setSelectedServer call. That call leaves dns and dnsHint untouched;
     * later calls overwrite them with the server's address.
     */
    private boolean notInitialServerSet = false;


    public LoginViewModel(Long id, boolean allowBack) {
        this.allowBack = allowBack;
        // Gives the flag a non-null value early, because checkPassword and singeInEnable unbox it.
        isOAuthServer.setValue(false);
        refreshServerList();
        // Prefills the last used login. A profile loaded by setProfileId below can replace it
        // asynchronously.
        loginName.setValue(ModelPreferences.getInstance().getLastLogin());
        notInitialServerSet = false;
        setProfileId(id);
    }
    /**
     * UI-side copy of a server entry. toString returns only the name, so string conversion in a
     * list shows the name.
     */
    public static class Server {
        private String name;
        private String dns;
        private String type;

        public Server(String name, String dns, String type) {
            this.name=name; this.dns=dns; this.type=type;
        }

        public String getName() {
            return name;
        }

        public String getDns() {
            return dns;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
                    this.name = name;
                }

        public void setDns(String dns) {
                    this.dns = dns;
                }

        public void setType(String type) {
                    this.type = type;
                }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Starts out disposed, so the first setProfileId has nothing to cancel.
     */
    private Disposable getLoginSubscr = Disposables.disposed();
    public void setProfileId(long profileId) {
        // Cancels a profile load that is still pending, so an older profile can't overwrite the
        // fields after a newer one is requested.
        if (!getLoginSubscr.isDisposed()) {
            getLoginSubscr.dispose();
        }
        getLoginSubscr = MsAccountManagerImpl.getInstance()
                .getAccount(profileId)
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account profile) throws Exception {
                        loginName.setValue(profile.getLogin());
                        password.setValue(profile.getPassword());
                        // Goes through setSelectedServer instead of assigning the field, so the
                        // OAuth flag, the saved server name and the dns rules all apply to the
                        // loaded profile.
                        setSelectedServer(new Server(profile.getServer().getName(),profile.getServer().getDns(), profile.getServer().getType()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("!!!!error14", throwable.getMessage());

                    }
                });
    }
    private final MutableLiveData<String> loginName = new MutableLiveData<>();
    public MutableLiveData<String> getLogin() {
        return loginName;
    }

    private final MutableLiveData<String> password = new MutableLiveData<>();
    public MutableLiveData<String> getPassword() {
        return password;
    }

    private final MutableLiveData<List<Server>> servers = new MutableLiveData<>();
    private Disposable getServersSubscription = Disposables.disposed();
    public LiveData<List<Server>> getServers() {
        servers.getValue();
        return servers;
    }

    /**
     * Runs two streams. The first maps each server list it receives into UI Server objects and
     * picks the selection. The second asks for a server update with the progress indicator and
     * flags an empty list if that update fails before any list has arrived.
     */
    public void refreshServerList() {
        if (!getServersSubscription.isDisposed()) {
            getServersSubscription.dispose();
        }
        getServersSubscription = MsAccountManagerImpl.getInstance().getServers()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(
                        list -> {
                            String sel = ModelPreferences.getInstance().getLastSavedServerName();
                            Server selServer = null;
                            // The selection is the server whose name equals the last saved name.
                            // For example, with a saved name "B" and servers [A, B], B is chosen;
                            // with no match, the first entry is used.
                            List<Server> internalList = new ArrayList<>();
                            for (com.selrivio.engine.view_model.model.entity.Server server : list) {
                                Server s = new Server(server.getName(), server.getDns(), server.getType());
                                internalList.add(s);
                                if (sel.equals(server.getName())) {
                                    selServer = s;
                                }
                            }
                            servers.setValue(internalList);
                            // An empty list leaves selServer null, so the dns fields and the
                            // selection stay as they were.
                            selServer = (selServer == null && internalList.size() > 0) ? internalList.get(0) : selServer;
                            if (selServer != null) {

                                String savedDns = ModelPreferences.getInstance().getLastSavedDns();

                                // A non-empty saved address wins over the server's own one.
                                // dnsHint always shows the server's own address, for example tdns
                                // "my.host" and rdns the server's dns.
                                String tdns = TextUtils.isEmpty(savedDns) ? selServer.dns : savedDns;
                                String rdns = selServer.dns;
                                dns.setValue(tdns);
                                dnsHint.setValue(rdns);
                                // Assigns the field directly instead of calling setSelectedServer,
                                // so notInitialServerSet stays false and the saved server name
                                // isn't rewritten.
                                server = selServer;
                                notifyPropertyChanged(BR.selectedServer);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestError.setValue(throwable);
                                Log.e("!!!!error15", throwable.getMessage());
                            }
                        }
                );

        // Cleared before each update, so an earlier empty-list error doesn't carry over.
        errorEmtyList.setValue(false);
        MsAccountManagerImpl.getInstance().
                updateServers()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<Integer>())
                .subscribe(new FlowableSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Requests all items at once, since the subscriber does no flow control of
                        // its own.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        errorEmtyList.setValue(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        requestError.setValue(throwable);
                        // Reports an empty list only when no servers have arrived yet. A failed
                        // update over an existing list only posts requestError.
                        if ( servers.getValue() == null || servers.getValue().size() == 0) {
                            errorEmtyList.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private Server server;

    @Bindable
    public Server getSelectedServer() {
        return server;
    }

    /**
     * Saves the selected server's name and sets isOAuthServer when the name equals one of four
     * fixed names. From the second call on, it resets dns and dnsHint to the server's address and
     * clears the login for OAuth servers.
     */
    public void setSelectedServer(Server item) {
        server = item;
        notifyPropertyChanged(BR.selectedServer);
        ModelPreferences.getInstance().setLastSavedServerName(item.getName());
        isOAuthServer.setValue(server.name.equals("Wialon Local") || server.name.equals("Wialon Hosting") || server.name.equals("Yollar Local") || server.name.equals("Yollar Pro"));
        if (notInitialServerSet) {
            String newDns = item.dns;
            dns.setValue(newDns);
            dnsHint.setValue(newDns);
            if (isOAuthServer.getValue()) {
                loginName.setValue("");
            }
        } else
            notInitialServerSet = true;
    }

    private final MutableLiveData<Boolean> isOAuthServer = new MutableLiveData<>();
    public MutableLiveData<Boolean> getIsOAuthServer() {
        return isOAuthServer;
    }


    private final MutableLiveData<String> dns = new MutableLiveData<>();
    public MutableLiveData<String> getDns() { return dns; }

    private final MutableLiveData<String> dnsHint = new MutableLiveData<>();
    public LiveData<String> getDnsHint() { return dnsHint; }


    /**
     * The SingleLiveData fields carry one-off events such as validation failures and request
     * errors, while progress holds ongoing state.
     */
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Boolean> loginError;
    private final SingleLiveData<Boolean> passError;
    private final SingleLiveData<Throwable> requestError;
    private final SingleLiveData<Boolean> errorEmtyList;
    private final MediatorLiveData<Boolean> checkPasswordEnable;

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Boolean> getLoginError() {
        return loginError;
    }

    public LiveData<Boolean> getPassError() {
        return passError;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    public LiveData<Boolean> getErrorEmtyList() {
        return errorEmtyList;
    }

    public LiveData<Boolean> getCheckPasswordEnable() {
        return checkPasswordEnable;
    }

    {
        // Instance initializer. It runs before the constructor body, so every LiveData and all
        // mediator sources exist before refreshServerList or setProfileId can write to them.
        dnsHint.setValue("");
        progress = new MutableLiveData<>();
        progress.setValue(false);
        loginError = new SingleLiveData<>();
        passError = new SingleLiveData<>();
        requestError = new SingleLiveData<>();
        errorEmtyList = new SingleLiveData<>();
        checkPasswordEnable = new MediatorLiveData<>();
        checkPasswordEnable.addSource(dns, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                singeInEnable();
            }
        });
        checkPasswordEnable.addSource(loginName, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                singeInEnable();
            }
        });
        checkPasswordEnable.addSource(isOAuthServer, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                singeInEnable();
            }
        });
        checkPasswordEnable.addSource(password, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                singeInEnable();
            }
        });
    }


    /**
     * With OAuth, only a selected server is needed. Otherwise dns, a trimmed login and a trimmed
     * password must be non-empty and a server selected. For example, a login of "  " disables
     * sign-in.
     */
    private void singeInEnable() {
        if (isOAuthServer.getValue()) {
            boolean serverInvalid = getSelectedServer() == null;
            checkPasswordEnable.setValue(!serverInvalid);
        }
        else {
            boolean passwordInvalid = password.getValue() == null || password.getValue().trim().isEmpty();
            boolean loginInvalid = loginName.getValue() == null || loginName.getValue().trim().isEmpty();
            boolean dnsInvalid = dns.getValue() == null || dns.getValue().isEmpty();
            boolean serverInvalid = getSelectedServer() == null;
            checkPasswordEnable.setValue(!dnsInvalid && !loginInvalid && !passwordInvalid && !serverInvalid);
        }
    }


    /**
     * Wraps a Flowable so progress is true from subscription until completion or error. It is used
     * by the server update and the password login.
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
                    .doOnComplete(new io.reactivex.functions.Action() {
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

    /**
     * Runs the check for the current mode and starts session creation only if it passes. A failed
     * check leaves its error events as the only result.
     */
    public void checkPassword() {
        if (isOAuthServer.getValue())
            if (checkWithOAuth())
                createSidWithOAuth();
            else
                return;
        else
            if (checkWithLogin())
                createSidWithLogin();
            else
                return;
    }

    /**
     * Holds the value emitted by createNewOAuth and stays -1 until one arrives.
     */
    private long id = -1;
    private boolean checkWithOAuth() {
        // Clears any earlier login and password errors, since OAuth needs neither field.
        loginError.setValue(false);
        passError.setValue(false);
        String login = loginName.getValue();
        boolean serverNotValid = getSelectedServer() == null;
        return !(serverNotValid);
    }

    private void createSidWithOAuth() {
        // Saves the address as currently edited, which can differ from the selected server's own
        // dns, and sends it with the server's name and type.
        String savedDns = dns.getValue();
        ModelPreferences.getInstance().setLastSavedDns(savedDns);
        com.selrivio.engine.view_model.model.entity.Server server =
                new com.selrivio.engine.view_model.model.entity.Server(getSelectedServer().name, savedDns, getSelectedServer().type);
        // Unlike the password path, this call isn't wrapped in WithProgress, so progress isn't
        // shown.
        MsAccountManagerImpl.getInstance()
                .createNewOAuth(loginName.getValue().trim(),server)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        id = aLong;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("!!!error21", e.getMessage());
                        requestError.setValue(e);
                    }

                    @Override
                    public void onComplete() {
                        if (allowBack)
                            navigationLiveData.setValue(-1);
                        else
                        navigationLiveData.setValue(1);
                    }
                });

    }

    private boolean checkWithLogin() {
        loginError.setValue(false);
        passError.setValue(false);
        String login = loginName.getValue();
        // Each empty field posts its own error so the screen can mark it. A missing server only
        // blocks the result. These checks don't trim, unlike singeInEnable.
        boolean passwordNotValid = TextUtils.isEmpty(password.getValue());
        if (passwordNotValid)
            passError.setValue(true);

        boolean loginNotValid = TextUtils.isEmpty(login);
        if (loginNotValid)
            loginError.setValue(true);

        boolean serverNotValid = getSelectedServer() == null;


        return !(serverNotValid || loginNotValid || passwordNotValid);
    }

    private Disposable checkLoginSubscription = Disposables.disposed();

    private void createSidWithLogin() {
        String savedDns = dns.getValue();
        ModelPreferences.getInstance().setLastSavedDns(savedDns);
        com.selrivio.engine.view_model.model.entity.Server server =
                new com.selrivio.engine.view_model.model.entity.Server(getSelectedServer().name, savedDns, getSelectedServer().type);
        // Drops an earlier login attempt that is still running before starting a new one.
        if (!checkLoginSubscription.isDisposed()) {
            checkLoginSubscription.dispose();
        }
        // The emitted value is ignored. Only completion, which triggers navigation, and error
        // matter here.
        checkLoginSubscription = MsAccountManagerImpl.getInstance()
                .createNewLogin(loginName.getValue().trim(), password.getValue().trim(), server)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<Long>())
                .toObservable()
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("!!!!error16", throwable.getMessage());
                        requestError.setValue(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (allowBack)
                            navigationLiveData.setValue(-1);
                        else
                            navigationLiveData.setValue(1);
                    }
                });
    }

    /**
     * Releases the three stored subscriptions before the base class cleans up.
     */
    @Override
    protected void onCleared() {
        if (!getServersSubscription.isDisposed()) {
            getServersSubscription.dispose();
        }
        if (!checkLoginSubscription.isDisposed()) {
            checkLoginSubscription.dispose();
        }
        if (!getLoginSubscr.isDisposed()) {
            getLoginSubscr.dispose();
        }
        super.onCleared();
    }

}
