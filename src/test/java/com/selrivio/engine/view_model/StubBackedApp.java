package com.selrivio.engine.view_model;

import androidx.room.Room;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.dao.AccountDao;
import com.selrivio.engine.view_model.model.dao.ServerDao;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.stubs.server.StubServer;
import com.selrivio.tracking.m.Config;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's server path wired as MainApp.onCreate does (Config -> ApiModule, ModelPreferences,
 * MsAccountManagerImpl on the real DB, Model), pointed at the replacement server on a free port.
 */
public final class StubBackedApp {
    public static final String PUSH_TOKEN = "test-fcm-token";
    public static final String DEMO_DNS = "demo.stub.local";

    public final StubServer stub = new StubServer();
    public final DB db;
    public final MsAccountManagerImpl accounts;
    public final Model model = Model.getInstance();

    public StubBackedApp() throws IOException {
        stub.start(0);
        System.setProperty("sdk.server", stub.baseUrl());
        System.setProperty("push.server", stub.baseUrl());
        ApiModule.getInstance().init(new Config());
        // Only the push token is read on these paths; every other setting keeps its type's default.
        ModelPreferences.init((ModelPreferences) Proxy.newProxyInstance(ModelPreferences.class.getClassLoader(),
                new Class<?>[]{ModelPreferences.class}, (proxy, m, args) -> m.getName().equals("getPushToken") ? PUSH_TOKEN
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? (Object) 0 : null));
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
        MsAccountManagerImpl.init(storage(db.accountDao(), db.serverDao()), new MsAccountManagerImpl.UiInteractor() {
            @Override public void editProfile(Account profile) { }
            @Override public void requestOAuth(Account profile) { }
            @Override public void allProfileDeleted() { }
        });
        accounts = MsAccountManagerImpl.getInstance();
        model.init(accounts, db);
    }

    /** Password login as the login screen does it; waits until the account list shows the new account. */
    public long loginDemo() {
        long id = accounts.createNewLogin("demo", "demo123", new Server("Local", DEMO_DNS, "local")).blockingFirst();
        accounts.getAccounts().filter(list -> !list.isEmpty()).blockingFirst();
        return id;
    }

    public void close() {
        stub.stop();
        db.close();
    }

    /** The storage MainApp gives the account manager, on the same DAOs. */
    private static MsAccountManagerImpl.StorageInteractor storage(AccountDao accountDao, ServerDao serverDao) {
        return new MsAccountManagerImpl.StorageInteractor() {
            @Override public Flowable<List<Account>> getAccounts() { return accountDao.getAccounts(); }
            @Override public Flowable<List<Account>> getRawAccounts() { return accountDao.getRawAccounts(); }
            @Override public Flowable<Long> insert(Account account) {
                return Flowable.fromCallable(() -> accountDao.insert(account)).doOnNext(account::setId).subscribeOn(Schedulers.io());
            }
            @Override public Flowable<Integer> update(Account account) {
                return Flowable.fromCallable(() -> accountDao.update(account)).subscribeOn(Schedulers.io());
            }
            @Override public Flowable<Integer> delete(long id) {
                return Flowable.fromCallable(() -> accountDao.delete(id)).map(n -> accountDao.accountsCounter()).subscribeOn(Schedulers.io());
            }
            @Override public Flowable<Long> insert(Server server) { return Flowable.fromCallable(() -> serverDao.insert(server)); }
            @Override public Flowable<Integer> insert(List<Server> servers) { return Flowable.fromCallable(() -> serverDao.insert(servers).size()); }
            @Override public Flowable<Integer> update(Server server) {
                return Flowable.fromCallable(() -> serverDao.update(server)).subscribeOn(Schedulers.io());
            }
            @Override public Flowable<List<Server>> getServers() { return serverDao.getServers(); }
            @Override public Flowable<Integer> deleteServerByDnsAndLogin(String dns, String login) {
                return Flowable.fromCallable(() -> serverDao.deleteByDnsAndLogin(dns, login));
            }
        };
    }
}
