/*
 * Manages user accounts for a remote server API. It keeps a replayed stream of stored accounts,
 * logs in with credentials to get a session, creates OAuth accounts by asking the UI for a token,
 * registers and removes push tokens, and deletes accounts on logout. Storage and UI come in
 * through StorageInteractor and UiInteractor, which are passed to init; getInstance returns null
 * until init has been called. Each server call runs on the io scheduler, is observed on
 * computation, and passes through ErrorTransformerForObject, which turns a body "error" field into
 * MsServerException. Shared mutable state links separate calls: restoreAccountPublishers resumes a
 * login waiting for OAuth, newOauthUpdated and newOauthAccountId link createNewOAuth to a later
 * setOAuth, and mBanner caches the result of checkBanner.
 */
package com.selrivio.engine.view_model;

import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.engine.view_model.model.entity.Session;
import com.selrivio.ms_server_api.MsAccount;
import com.selrivio.ms_server_api.MsAccountManager;
import com.selrivio.ms_server_api.MsServerException;
import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.ms_server_api.api.ConnectionErrorTransformer;
import com.selrivio.ms_server_api.api.requests.QueryLoginParams;
import com.selrivio.ms_server_api.api.requests.QueryPushTokenPapams;
import com.google.gson.JsonObject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

/**
 * Singleton holding the account streams and the OAuth hand-off state. Many public methods return
 * cold Flowables, so nothing is sent to the server or to storage until a caller subscribes.
 */
public class MsAccountManagerImpl implements MsAccountManager {
    private static final Logger logger = LoggerFactory.getLogger(MsAccountManagerImpl.class);

    /**
     * Written only by init; stays null before that, so getInstance and the setOAuth and setBlocked
     * methods that call it need init to have run.
     */
    private static MsAccountManagerImpl mInstance;
    private StorageInteractor mStorage;

    /**
     * Evaluated when the instance is constructed, so the ApiModule singleton must be usable before
     * init is called.
     */
    private ApiModule apiModule = ApiModule.getInstance();

    /**
     * replay(1) lets each late subscriber receive the latest account list at once; hasAccount,
     * setPush and checkBanner rely on this through take(1).
     */
    private ConnectableFlowable<List<Account>> accounts;
    /**
     * Not replayed, so each subscriber subscribes to storage itself; getAccount takes only the
     * first list.
     */
    private Flowable<List<Account>> rawAccounts;

    /**
     * Login retries waiting for a new OAuth token, keyed by account. Entries are added by
     * getOauthPublisher and removed by setOAuth (success) or delete (error 806). Lookups rely on
     * Account equality, because setOAuth may receive a different instance than the one the login
     * used.
     */
    private Map<MsAccount, PublishSubject<Boolean>> restoreAccountPublishers = Collections.synchronizedMap(new HashMap<>());

    private MsAccountManagerImpl(StorageInteractor storage, UiInteractor uiInteractor) {
        mUIInteractor = uiInteractor;

        this.mStorage = storage;

        // replay returns a ConnectableFlowable, so storage is not subscribed until connect is
        // called below.
        accounts = storage.getAccounts().replay(1);
        rawAccounts = mStorage.getRawAccounts();

        // Every emitted account list recomputes the banner through checkBanner, which reads the
        // replayed list again with take(1). Values and errors are both ignored by the empty
        // consumers; an error ends this subscription, so later lists would no longer refresh
        // mBanner.
        accounts.connect();
        accounts.concatMap(new Function<List<Account>, Flowable<String>>() {
            @Override
            public Flowable<String> apply(List<Account> accounts) throws Exception {
                return checkBanner();
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Returns the existing subject for the account, or creates one, asks the UI for OAuth and
     * stores it. Because the method is synchronized, retries that hit error code 3 for the same
     * account at the same time share one subject, and the UI gets one request.
     */
    private synchronized PublishSubject<Boolean> getOauthPublisher(Account acc){
        PublishSubject<Boolean> result = restoreAccountPublishers.get(acc);

        if(result == null){
            result = PublishSubject.create();


            startRestoreOAuth(acc);

            restoreAccountPublishers.put(acc,result);
        }

        return result;
    }

    /**
     * The UI is expected to answer, directly or later, through setOAuth, which emits on the stored
     * subject and resumes the login.
     */
    private void startRestoreOAuth(Account account) {
        mUIInteractor.requestOAuth(account);
    }

    private UiInteractor mUIInteractor;

    public static MsAccountManagerImpl getInstance() {
        return mInstance;
    }

    /**
     * Each call builds a new instance and connects a new storage subscription. The previous
     * instance is replaced, and its subscription is not disposed here.
     */
    public static void init(StorageInteractor storage, UiInteractor uiInteractor) {
        mInstance = new MsAccountManagerImpl(storage, uiInteractor);
    }


    /**
     * A List<Account> is not a List<MsAccount> in Java generics, so each emitted list is copied
     * into a new list of the interface type.
     */
    @Override
    public Flowable<List<MsAccount>> getMsAccounts() {
        return getAccounts().map(new Function<List<Account>, List<MsAccount>>() {
            @Override
            public List<MsAccount> apply(List<Account> accounts) throws Exception {
                List<MsAccount> list = new ArrayList<>(accounts.size());
                list.addAll(accounts);

                return list;
            }
        });
    }

    /**
     * Upcasts each Account; it emits and fails exactly as getAccount does.
     */
    @Override
    public Flowable<MsAccount> getMsAccount(long profileId) {
        return getAccount(profileId).map(new Function<Account, MsAccount>() {
            @Override
            public MsAccount apply(Account account) throws Exception {
                return account;
            }
        });
    }

    /**
     * Keeps servers whose login is non-blank after trimming. A null login throws inside the try,
     * and that server is silently skipped. Example: logins "alice", "   " and null give a list
     * holding only the "alice" server.
     */
    public Flowable<List<Server>> getServersWithLogin() {
        return mStorage.getServers()
                .map(list -> {
                    List<Server> result = new ArrayList<>();
                    for (Server s : list) {
                        try {
                            if (!s.getLogin().trim().isEmpty()) {
                                result.add(s);
                            }
                        } catch (Throwable e) {
                            //Ignored
                        }
                    }
                    return result;
                });
    }

    public Flowable<Integer> deleteServerByDnsAndLogin(String dns, String login) {
        return mStorage.deleteServerByDnsAndLogin(dns, login);
    }

    public Flowable<List<Account>> getAccounts() {
        return accounts;
    }

    public Flowable<List<Account>> getRawAccounts() {
        return rawAccounts;
    }

    /**
     * Searches the first raw list for a matching id and then completes. If no account matches, map
     * returns null; RxJava 2 rejects null values, so the Flowable fails with a
     * NullPointerException instead of emitting.
     */
    public Flowable<Account> getAccount(final long id) {
        return getRawAccounts()
                .take(1)
                .map(new Function<List<Account>, Account>() {
                    @Override
                    public Account apply(List<Account> accounts) throws Exception {
                        for(Account account : accounts){
                            if( account.getId() == id ){
                                return account;
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Emits once, true if the latest replayed list is non-empty, then completes.
     */
    public Flowable<Boolean> hasAccount() {
        return accounts
                .take(1)
                .map(new Function<List<Account>, Boolean>() {
                    @Override
                    public Boolean apply(List<Account> accounts) throws Exception {
                        return accounts.size() > 0;
                    }
                });
    }

    public void startCreateNew() {
        mUIInteractor.editProfile(null);
    }

    /**
     * Single slot for the one pending OAuth creation. A second createNewOAuth overwrites it.
     * setOAuth(long, …) completes it when the ids match, and delete fails it with code 806 on any
     * account deletion.
     */
    private PublishSubject<Long> newOauthUpdated;
    private long newOauthAccountId;

    /**
     * Inserts an account with an empty token, then the server row, and emits the account with its
     * new id set. Unlike createNewOAuth, it does not ask the UI for OAuth and does not return the
     * pending subject.
     */
    public Flowable<Account> createNewOAuthWithoutIntent(String profileName, Server server) {

        return Flowable.just(new Account(profileName, "", server))
                .concatMap(a -> mStorage.insert(a)
                        .map(l -> {
                            // Replaces any earlier pending subject. This method never subscribes
                            // to it, so a later matching setOAuth just completes it unobserved.
                            newOauthUpdated = PublishSubject.create();
                            newOauthAccountId = l;
                            a.setId(l);
                            return a;
                        })
                        .flatMap(a1 -> mStorage.insert(server).map(l -> a))
                );

    }


    /**
     * Inserts the account, registers it as the pending OAuth creation and asks the UI for a token.
     * The returned Flowable emits the account id once setOAuth(id, …) runs for the same id, or
     * fails with code 806 if an account is deleted first.
     */
    public Flowable<Long> createNewOAuth(String profileName, Server server) {

        Account acc = new Account(profileName, "", server);

        return mStorage.insert(acc).flatMap(new Function<Long, Publisher<Long>>() {
            @Override
            public Publisher<Long> apply(Long aLong) throws Exception {
                // The slot is filled before requestOAuth so that a later setOAuth call finds the
                // matching id.
                newOauthUpdated = PublishSubject.create();
                newOauthAccountId = aLong;
                acc.setId(aLong);
                mUIInteractor.requestOAuth(acc);
                return newOauthUpdated.toFlowable(BackpressureStrategy.BUFFER);
            }
        });
    }

    /**
     * Logs in first; the account is stored only if the login succeeds, so a failed login leaves
     * storage unchanged. If a push token is saved in preferences it is registered next. The new
     * row id is emitted either way, because addToken turns server failures into an unchanged
     * account.
     */
    public Flowable<Long> createNewLogin(final String login, final String pass,
                                         final Server server) {


        Account account = new Account(login, login, pass, server);

        return obtainNewSid(account)
                .toFlowable(BackpressureStrategy.BUFFER)
                .concatMap(new Function<Session, Flowable<Long>>() {
                    @Override
                    public Flowable<Long> apply(final Session session) throws Exception {
                        // The session is set before insert so that the stored row already carries
                        // the sid.
                        account.setSession(session);
                        return mStorage.insert(account);
                    }
                })
                .concatMap(new Function<Long, Publisher<? extends Long>>() {
                    @Override
                    public Publisher<? extends Long> apply(final Long aLong) throws Exception {
                        String token = ModelPreferences.getInstance().getPushToken();
                        if (token == null || token.isEmpty()) {
                            return Flowable.just(aLong);
                        } else {
                            return addToken(account, token)
                                    .map(new Function<Account, Long>() {
                                        @Override
                                        public Long apply(Account account) throws Exception {
                                            return aLong;
                                        }
                                    });
                        }
                    }
                });

    }


    @Deprecated
    public Flowable<Long> addOAuthAccount(String name, String token, Server server) {
        // Stores the account directly, with no request to the server.
        Account account = new Account(name, token, server);
        return mStorage.insert(account);
    }

    @Deprecated
    public Flowable<Long> addAccount(String login, String pass, Server server) {
        Account account = new Account(login, login, pass, server);
        return mStorage.insert(account);
    }

    public Flowable<List<Server>> getServers() {
        return mStorage.getServers();
    }

    /**
     * Downloads the server list and stores it, emitting the count returned by storage. LATEST
     * keeps only the newest list if storage is slow to consume.
     */
    public Flowable<Integer> updateServers() {
        return obtainServers()
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMap(serverList -> mStorage.insert(serverList));
    }

    /**
     * retry(3) sits before ErrorTransformerForObject. A failing request is therefore re-subscribed
     * up to three more times (four attempts in all), while an "error" field in a successful
     * response is turned into an exception after the retry and is not retried.
     */
    private Observable<List<Server>> obtainServers() {
        return apiModule
                .getApi()
                .getServers()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject())
                .map(new Function<com.google.gson.JsonObject, com.selrivio.ms_server_api.dto.Server[]>() {
                    @Override
                    public com.selrivio.ms_server_api.dto.Server[] apply(com.google.gson.JsonObject jsonObject) throws Exception {
                        // The body must contain a "servers" array. If the key is missing, get
                        // returns null, the call throws, and the stream fails.
                        return ApiModule.getInstance().getGson()
                                .fromJson(jsonObject.get("servers").getAsJsonArray(), com.selrivio.ms_server_api.dto.Server[].class);
                    }
                })
                .map(new Function<com.selrivio.ms_server_api.dto.Server[], List<com.selrivio.ms_server_api.dto.Server>>() {
                    @Override
                    public List<com.selrivio.ms_server_api.dto.Server> apply(com.selrivio.ms_server_api.dto.Server[] servers) throws Exception {
                        return Arrays.asList(servers);
                    }
                }).map(new Function<List<com.selrivio.ms_server_api.dto.Server>, List<Server>>() {
                    @Override
                    public List<Server> apply(List<com.selrivio.ms_server_api.dto.Server> servers) throws Exception {

                        List<Server> list = new ArrayList<>(servers.size());

                        for (com.selrivio.ms_server_api.dto.Server s : servers) {
                            // Only name, dns and type are copied into the storage entity.
                            list.add(new Server(s.getName(), s.getDns(), s.getType()));
                        }

                        return list;
                    }
                });

    }

    /**
     * defer builds the request parameters at subscription time, so each retry started by
     * RestoreOAuthTransformer reads the account's login, password and time-zone offset again. The
     * error transformer runs before RestoreOAuthTransformer, so body errors already arrive as
     * MsServerException when the retry logic checks their code.
     */
    private Observable<Session> obtainNewSid(final Account profile) {

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public Observable<Response<JsonObject>> call() {

                        QueryLoginParams params = new QueryLoginParams(profile.getLogin(), profile.getPassword(), profile.getTzOffset());

                        return apiModule
                                .getApi()
                                .login(profile.getDns(), profile.getServerType(), profile.getlang(), params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject())
                .compose(new RestoreOAuthTransformer(profile))
                .map(new Function<com.google.gson.JsonObject, com.selrivio.ms_server_api.dto.Session>() {
                    @Override
                    public com.selrivio.ms_server_api.dto.Session apply(com.google.gson.JsonObject jsonObject) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(jsonObject, com.selrivio.ms_server_api.dto.Session.class);
                    }
                })
                .map(new Function<com.selrivio.ms_server_api.dto.Session, com.selrivio.engine.view_model.model.entity.Session>() {
                    @Override
                    public com.selrivio.engine.view_model.model.entity.Session apply(com.selrivio.ms_server_api.dto.Session session) throws Exception {
                        // Only sid, banner and lang are carried over from the response.
                        com.selrivio.engine.view_model.model.entity.Session newSession = new com.selrivio.engine.view_model.model.entity.Session();
                        newSession.setSid(session.getSid());
                        newSession.setBanner(session.getBanner());
                        newSession.setLang(session.getLang());
                        return newSession;
                    }
                });
    }


    /**
     * Passes the stream through unchanged for non-OAuth accounts. For OAuth accounts, retryWhen
     * re-subscribes the whole upstream, including the deferred request, each time the account's
     * restore subject emits. Any error other than code 3 ends the login with that error, and an
     * 806 error on the subject (account deleted) ends it too.
     */
    private class RestoreOAuthTransformer implements ObservableTransformer<JsonObject, JsonObject> {

        Account mAccount;

        RestoreOAuthTransformer(Account account) {
            mAccount = account;
        }

        @Override
        public ObservableSource<JsonObject> apply(Observable<JsonObject> upstream) {

            if( !mAccount.isUseOAuth() ){
                return upstream;
            }

            // On server error code 3 ask the UI for a new OAuth token and retry once it is set
            return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(Observable<Throwable> throwableObservable) throws Exception {
                    return throwableObservable.concatMap(new Function<Throwable, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Throwable throwable) throws Exception {
                            if (throwable instanceof MsServerException) {
                                MsServerException serverException = (MsServerException) throwable;
                                if (serverException.getErrorCode() == 3) {
                                    // The login waits here until setOAuth emits true; it then
                                    // repeats the request. If setOAuth already removed the entry,
                                    // a new code 3 creates a new subject and a new UI request.
                                    return getOauthPublisher(mAccount);
                                } else {
                                    return Observable.error(serverException);
                                }
                            } else {
                                return Observable.error(throwable);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends a logout for the account's sid. It emits true on success and false on any failure,
     * including body errors, so it never fails. The body is parsed only to confirm it is valid;
     * the parsed Session is discarded.
     */
    private Flowable<Boolean> closeSession(final Account profile) {

        return apiModule
                .getApi()
                .logout(profile.getDns(), profile.getServerType(), profile.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject())

                .map(new Function<JsonObject, Session>() {
                    @Override
                    public Session apply(JsonObject jsonObject) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(jsonObject, Session.class);
                    }
                })
                .map(new Function<Session, Boolean>() {
                    @Override
                    public Boolean apply(Session session) throws Exception {
                        return true;
                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;
                    }
                })
                .toFlowable(BackpressureStrategy.LATEST);

    }


    /**
     * The cast requires the profile to be an Account and throws ClassCastException otherwise. It
     * gets a new session, writes it to storage, then emits the new sid once the update finishes.
     */
    @Override
    public <T extends MsAccount> Flowable<String> refreshSid(final T profile) {

        logger.debug("refreshSid: "+profile.getDns());

        final Account account = (Account) profile;

        return obtainNewSid(account)
                .toFlowable(BackpressureStrategy.BUFFER)
                .concatMap(new Function<Session, Flowable<String>>() {
                    @Override
                    public Flowable<String> apply(final Session session) throws Exception {
                        account.setSession(session);


                        return mStorage
                                        .update(account)
                                        .map(new Function<Integer, String>() {
                                            @Override
                                            public String apply(Integer integer) throws Exception {
                                                return session.getSid();
                                            }
                                        });
                    }
                });
    }



    /**
     * Looks up the account, applies the token, and, when this id is the pending createNewOAuth
     * account, emits the id on that subject, completes it and clears the slot. The id check stops
     * a token for another account from finishing the pending creation.
     */
    public Flowable<Integer> setOAuth(final long accountId, final String name, final String oAuthToken){

        return getInstance()
                .getAccount(accountId)
                .concatMap(new Function<Account, Flowable<Integer>>() {
                    @Override
                    public Flowable<Integer> apply(Account account) throws Exception {
                        return setOAuth(account, name, oAuthToken);
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if(newOauthUpdated != null && newOauthAccountId == accountId){
                            newOauthUpdated.onNext(accountId);
                            newOauthUpdated.onComplete();
                            newOauthUpdated = null;
                        }
                    }
                });
    }

    /**
     * The name is written to both name and login. After the storage update, the account's restore
     * subject (if any) is removed and sent true, which resumes a login waiting in
     * RestoreOAuthTransformer. The push token from preferences is then registered, and the update
     * result is emitted whether or not registration succeeded.
     */
    public Flowable<Integer> setOAuth(final Account account, final String name, String oAuthToken) {

        account.setAuthToken(oAuthToken);
        account.setName(name);
        account.setLogin(name);

        return mStorage.update(account)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aLong) throws Exception {

                        // Removed before emitting, so the next code 3 failure for this account
                        // starts a fresh OAuth request instead of reusing a finished subject.
                        PublishSubject publisher = restoreAccountPublishers.remove(account);

                        if (publisher != null) {
                            publisher.onNext(true);
                        }
                    }
                })
                .concatMap(new Function<Integer, Publisher<Integer>>() {
                    @Override
                    public Publisher<Integer> apply(final Integer session) throws Exception {
                        String token = ModelPreferences.getInstance().getPushToken();
                        if (token == null || token.isEmpty()) {
                            return Flowable.just(session);
                        } else {
                            return addToken(account, token)
                                    .map(new Function<Account, Integer>() {
                                        @Override
                                        public Integer apply(Account integer) throws Exception {
                                            return session;
                                        }
                                    });
                        }
                    }
                });
    }



    /**
     * Loads the account, changes only the blocked flag, stores it and emits the updated account.
     * The lookup fails if the id is unknown (see getAccount).
     */
    public Flowable<Account> setBlocked(long accountId, final boolean block) {
        return getInstance()
                .getAccount(accountId)
                .concatMap(new Function<Account, Publisher<? extends Account>>() {
                    @Override
                    public Publisher<? extends Account> apply(final Account account) throws Exception {

                        account.setBlocked(block);
                        return mStorage.update(account)
                                .map(new Function<Integer, Account>() {
                                    @Override
                                    public Account apply(Integer integer) throws Exception {
                                        return account;
                                    }
                                });
                    }
                });
    }

    /**
     * Runs three steps in order: remove the push token, close the server session, then delete the
     * account from storage. Token errors are replaced by the account, and closeSession never
     * fails, so the account is deleted even when these server steps fail; it emits true once
     * deleted.
     */
    public Flowable<Boolean> logout(final long accountId) {

        return getAccount(accountId)
                .concatMap(account -> deleteToken(account)
                        .onErrorReturn((e) -> {
                            return account;
                        })
                        .concatMap(account1 -> closeSession(account))
                        .map(b -> account)
                )

                .concatMap(
                        account -> delete(account)
                                .map(a -> true)
                );
    }

    /**
     * Saves the server name to preferences before deleting. After the delete, any pending OAuth
     * creation and this account's restore subject are failed with code 806 so their subscribers do
     * not keep waiting. A result of 0 from storage delete makes the UI's allProfileDeleted
     * callback run.
     */
    private Flowable<Account> delete(final Account profile) {

        ModelPreferences.getInstance().setLastSavedServerName(profile.getServer().getName());

        return mStorage.delete(profile.getId())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer account) throws Exception {

                        // This does not compare newOauthAccountId, so deleting any account fails
                        // the pending creation.
                        if (newOauthUpdated != null) {
                            newOauthUpdated.onError(new MsServerException(806, "user removed"));
                            newOauthUpdated = null;
                        }
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer account) throws Exception {

                        PublishSubject publisher = restoreAccountPublishers.get(profile);

                        if (publisher != null) {
                            publisher.onError(new MsServerException(806, "user removed"));
                            restoreAccountPublishers.remove(profile);
                        }
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            mUIInteractor.allProfileDeleted();
                        }
                    }
                })
                .map(new Function<Integer, Account>() {
                    @Override
                    public Account apply(Integer accounts) throws Exception {
                        return profile;
                    }
                });


    }


    /**
     * Registers the token for every account in the latest list at once, waits until all have
     * finished, and emits true once. An empty list still emits true, because merge of no sources
     * completes at once. Server failures do not fail it, since addToken absorbs them; storage
     * errors would.
     */
    public Flowable<Boolean> setPush(final String token) {

        return accounts
                .take(1)
                .flatMap(new Function<List<Account>, Publisher<Account>>() {
                    @Override
                    public Publisher<Account> apply(List<Account> accounts) throws Exception {

                        List<Flowable<Account>> list = new ArrayList<>(accounts.size());

                        for (Account profile : accounts) {
                            list.add(addToken(profile, token));
                        }

                        return Flowable.merge(list);
                    }
                })
                .collectInto(new ArrayList<Account>(), new BiConsumer<ArrayList<Account>, Account>() {
                    @Override
                    public void accept(ArrayList<Account> accounts, Account account) throws Exception {
                        accounts.add(account);
                    }
                })
                .map(new Function<ArrayList<Account>, Boolean>() {
                    @Override
                    public Boolean apply(ArrayList<Account> accounts) throws Exception {
                        return true;
                    }
                })
                .toFlowable();
    }





    /**
     * Registers the push token with the server. A "result" of 1 counts as success; any other
     * value, a missing key or any error becomes false. Only on success is the token saved in
     * pushesSend and stored, which is what deleteToken later reads. The account is emitted in both
     * cases.
     */
    private Flowable<Account> addToken(final Account profile, final String token) {

        QueryPushTokenPapams papams =
                QueryPushTokenPapams.createAddParams(
                        profile.getLogin(),
                        profile.getPassword(),
                        profile.getlang(),
                        profile.getTzOffset(),
                        token,
                        "WiaLoc");
        return apiModule
                .getPushApi()
                .pushAddToken(
                        profile.getDns(),
                        profile.getServerType(),
                        profile.getlang(),
                        profile.getSid(),
                        papams
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject())
                .map(new Function<JsonObject, Boolean>() {
                    @Override
                    public Boolean apply(JsonObject jsonObject) throws Exception {
                        return jsonObject.get("result").getAsInt() == 1;
                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;
                    }
                })
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMap(new Function<Boolean, Publisher<? extends Account>>() {
                    @Override
                    public Publisher<? extends Account> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            profile.setPushesSend(token);
                            return mStorage.update(profile)
                                    .map(new Function<Integer, Account>() {
                                        @Override
                                        public Account apply(Integer integer) throws Exception {
                                            return profile;
                                        }
                                    });
                        } else {
                            return Flowable.just(profile);
                        }
                    }
                });

    }

    /**
     * Skips the request when no token is recorded. Otherwise it asks the server to remove the
     * recorded token. On success pushesSend is cleared to "" and stored; on failure it is left
     * unchanged and the account is still emitted.
     */
    private Flowable<Account> deleteToken(final Account profile) {


        if (profile.getPushesSend() == null || profile.getPushesSend().isEmpty()) {

            return Flowable.just(profile);

        } else {

            QueryPushTokenPapams papams =
                    QueryPushTokenPapams.createRemoveParams(
                            profile.getLogin(),
                            profile.getPassword(),
                            profile.getlang(),
                            profile.getTzOffset(),
                            profile.getPushesSend(),
                            "WiaLoc");

            return apiModule
                    .getPushApi()
                    .pushDeleteToken(
                            profile.getDns(),
                            profile.getServerType(),
                            profile.getlang(),
                            profile.getSid(),
                            papams
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .compose(new ErrorTransformerForObject())
                    .map(new Function<JsonObject, Boolean>() {
                        @Override
                        public Boolean apply(JsonObject jsonObject) throws Exception {
                            return jsonObject.get("result").getAsInt() == 1;
                        }
                    })
                    .onErrorReturn(new Function<Throwable, Boolean>() {
                        @Override
                        public Boolean apply(Throwable throwable) throws Exception {
                            return false;
                        }
                    })
                    .toFlowable(BackpressureStrategy.LATEST)
                    .concatMap(new Function<Boolean, Publisher<? extends Account>>() {
                        @Override
                        public Publisher<? extends Account> apply(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                profile.setPushesSend("");

                                return mStorage.update(profile)
                                        .map(new Function<Integer, Account>() {
                                            @Override
                                            public Account apply(Integer integer) throws Exception {
                                                return profile;
                                            }
                                        });

                            } else {
                                return Flowable.just(profile);
                            }
                        }
                    });

        }

    }

    /**
     * Last banner computed by checkBanner, or "" before any run. It is written on whatever thread
     * the account list is emitted on.
     */
    private String mBanner = "";

    /**
     * The first account's session banner is the candidate, and any account whose session has a
     * different banner resets it to "". Example: banners "A", "A" and a null session give "A"; "A"
     * and "B" give "". If the first account has no session, the candidate is "" and any other
     * non-empty banner also gives "". An empty list gives "".
     */
    public Flowable<String> checkBanner() {
        return accounts
                .take(1)
                .map(new Function<List<Account>, String>() {
                    @Override
                    public String apply(List<Account> accounts) throws Exception {
                        // The banner is kept only when every account with a session shows the same one
                        if (accounts.size() > 0) {
                            Session session = accounts.get(0).getSession();
                            String banner = (session != null) ? session.getBanner() : "";
                            for (Account a : accounts) {
                                if ((a.getSession() != null) && !banner.equals(a.getSession().getBanner())) {
                                    banner = "";
                                    break;
                                }
                            }
                            mBanner = banner;
                        } else {
                            mBanner = "";
                        }
                        return mBanner;
                    }
                });
    }

    public String getBanner() {
        return mBanner;
    }

    /**
     * Storage contract used throughout. getAccounts feeds the replayed list, while getRawAccounts
     * is used for lookups by id. Every method returns a Flowable, so the work runs only when the
     * chain built here subscribes.
     */
    public interface StorageInteractor {
        Flowable<List<Account>> getAccounts();

        Flowable<List<Account>> getRawAccounts();

        Flowable<Long> insert(Account account);

        Flowable<Integer> update(Account account);

        Flowable<Integer> delete(long id);

        Flowable<Long> insert(Server server);

        Flowable<Integer> insert(List<Server> server);

        Flowable<Integer> update(Server server);

        Flowable<List<Server>> getServers();

        Flowable<Integer> deleteServerByDnsAndLogin(String dns, String login);

    }

    /**
     * UI callbacks. requestOAuth is expected to lead to a setOAuth call, since both createNewOAuth
     * and the OAuth login retry wait for it.
     */
    public interface UiInteractor {

        void editProfile(Account profile);

        void requestOAuth(Account profile);

        void allProfileDeleted();
    }


    /**
     * First applies ConnectionErrorTransformer to the raw response, then unwraps the body. A body
     * with an "error" key is logged and thrown as MsServerException carrying that code and
     * "data_error"; the exception reaches onError downstream, where RestoreOAuthTransformer and
     * the onErrorReturn handlers see it.
     */
    private class ErrorTransformerForObject implements ObservableTransformer<Response<JsonObject>, JsonObject> {

        @Override
        public ObservableSource<JsonObject> apply(Observable<Response<JsonObject>> upstream) {
            return upstream
                    .compose(new ConnectionErrorTransformer<Response<JsonObject>>())
                    .map(new Function<Response<JsonObject>, JsonObject>() {
                        @Override
                        public JsonObject apply(Response<JsonObject> jsonObjectResponse) throws Exception {

                            JsonObject object = jsonObjectResponse.body();

                            if (object.has("error")) {
                                logger.error("error:" + object.get("data_error"));
                                throw new MsServerException(object.get("error").getAsInt(), object.get("data_error").getAsString());
                            }

                            return jsonObjectResponse.body();

                        }
                    });

        }
    }

}
