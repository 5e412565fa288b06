/*
 * Sets up the process at startup: logging first, then preferences, the API module with Config, and
 * the model's preference bridge to MainPrefs. After that it opens the database and initialises the
 * account manager with storage and UI callbacks. Next come osmdroid map settings and the model,
 * which receives the account manager and database. Last, it fetches the Firebase push token into
 * MainPrefs, registers the tracker broadcast receiver and, if the saved switch is on, starts
 * TrackerService. The anonymous ModelPreferences and interactor objects only route reads and
 * writes to MainPrefs, the DAOs or activity launches.
 */
package com.selrivio.tracking.m;

import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.chibatching.kotpref.Kotpref;
import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.dao.AccountDao;
import com.selrivio.engine.view_model.model.dao.ServerDao;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.tracking.m.service.TrackerService;
import com.selrivio.tracking.m.ui.activity.WelcomeActivity;
import com.selrivio.tracking.m.ui.activity.WialonHostingOAuthActivity;
import com.selrivio.tracking.m.ui.activity.loginwithwebview.LoginWithWebViewActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.osmdroid.config.Configuration;

/**
 * В классе описана конфигурация приложения. Этот класс выполняется при старте приложения.
 */
public class MainApp extends MultiDexApplication {
  @Override
  public void onCreate() {
    super.onCreate();

    // Runs first so that everything initialised after it logs through the appenders configured
    // here.
    initLoggerSystem();

    Kotpref.INSTANCE.init(getBaseContext());

    // init sdk
    Config apiConfig = new Config();
    ApiModule.getInstance().init(apiConfig);
    // init model
    ModelPreferences.init(modelPreferencesImpl);
    DB db = DB.getDatabase(getApplicationContext());
    initAccountManager(db);

    // permitAll turns off all StrictMode thread checks, so disk or network work on the main thread
    // is not flagged.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    Configuration.getInstance().load(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
    Configuration.getInstance().setUserAgentValue(BuildConfig.APPLICATION_ID);
    MsAccountManagerImpl accountManager = MsAccountManagerImpl.getInstance();
    // This uses the account manager instance after initAccountManager has supplied its storage and
    // UI interactors.
    Model.getInstance().init(accountManager, db);


    FirebaseApp.initializeApp(this.getBaseContext());
    // The token arrives asynchronously; only a non-null value is stored, and getPushToken below
    // reads it back from MainPrefs.
    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {

      @Override
      public void onSuccess(String s) {
        if (s != null)
          MainPrefs.INSTANCE.setFirebaseToken(s);
      }
    });

    // The receiver is registered on the local broadcast manager from the application, so it is not
    // tied to any activity.
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(new TrackerUnitReceiver(), TrackerUnitReceiver.createFilter());
    if (MainPrefs.INSTANCE.getTrackerSwitchService()) startService(new Intent(this, TrackerService.class));
    Configuration.getInstance().setUserAgentValue(BuildConfig.APPLICATION_ID);
  }

  private void initLoggerSystem() {
    LoggerContext context = (LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();
    // reset discards any earlier logback configuration, so the root logger ends up with only the
    // two appenders added below.
    context.reset();

    //-- file to sdcard
    PatternLayoutEncoder encoder = new PatternLayoutEncoder();
    encoder.setContext(context);
    String pattern = "%d{HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n";
    encoder.setPattern(pattern);
    encoder.start();

    RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<ILoggingEvent>();
    rollingFileAppender.setContext(context);

    String state = Environment.getExternalStorageState();
    boolean mExternalStorageAvailable = false;
    // Only MEDIA_MOUNTED counts as writable; a read-only mount or any other state sends logs to
    // internal storage.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      // We can read and write the media
      mExternalStorageAvailable = true;
    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
      // We can only read the media
      mExternalStorageAvailable = false;
    } else {
      // Something else is wrong. It may be one of many other states, but all we need
      //  to know is we can neither read nor write
      mExternalStorageAvailable = false;
    }


    TimeBasedRollingPolicy rollingPolicy = new TimeBasedRollingPolicy();
    // Logs go to internal files when external storage is unavailable or its app directory neither
    // exists nor can be created. For example, with storage mounted read-only, files are written as
    // filesDir/<yyyy-MM-dd>.log.
    if (!mExternalStorageAvailable || !(getExternalFilesDir(null).exists() || getExternalFilesDir(null).mkdirs())) {
      rollingPolicy.setFileNamePattern(getFilesDir().getPath() + "/%d{yyyy-MM-dd}.log");
    } else {
      rollingPolicy.setFileNamePattern(getExternalFilesDir(null).getPath() + "/%d{yyyy-MM-dd}.log");
    }
    // keep the daily log files of the last 5 days, old ones are removed on start
    rollingPolicy.setMaxHistory(5);
    rollingPolicy.setCleanHistoryOnStart(true);
    // The policy needs its parent appender set before start, and it must be started before the
    // appender that uses it.
    rollingPolicy.setParent(rollingFileAppender);
    rollingPolicy.setContext(context);
    rollingPolicy.start();

    rollingFileAppender.setRollingPolicy(rollingPolicy);
    rollingFileAppender.setEncoder(encoder);
    rollingFileAppender.start();


    //-- logcat
    PatternLayoutEncoder logCatEncoder = new PatternLayoutEncoder();
    logCatEncoder.setContext(context);
    logCatEncoder.setPattern("[%thread] %msg%n");
    logCatEncoder.start();

    LogcatAppender logcatAppender = new LogcatAppender();
    logcatAppender.setContext(context);
    logcatAppender.setEncoder(logCatEncoder);
    logcatAppender.start();


    Logger root = (Logger) org.slf4j.LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
    // ALL is the lowest level, so the root logger passes every event to both the file and logcat
    // appenders.
    root.setLevel(Level.toLevel("ALL"));
    root.addAppender(rollingFileAppender);
    root.addAppender(logcatAppender);

  }

  /**
   * Перезаписаны методы ModelPreferences, методы преобразуют сохраненные значения из
   * настроек приложения.
   */
  ModelPreferences modelPreferencesImpl = new ModelPreferences() {
    @Override
    public int getRefreshInterval() {
      return MainPrefs.INSTANCE.getRefreshInterval();
    }

    @Override
    public void setRefreshInterval(int refreshInterval) {
      MainPrefs.INSTANCE.setRefreshInterval(refreshInterval);
    }

    // Several preference names differ between the model and MainPrefs. Auto refresh maps to
    // automaticUpdate, notifications to showPushNotify, the metric flag to measureMetricDefault
    // and the last login to loginHint.
    @Override
    public boolean getAutoRefresh() {
      return MainPrefs.INSTANCE.getAutomaticUpdate();
    }

    @Override
    public void setAutoRefresh(boolean isAutoRefresh) {
      MainPrefs.INSTANCE.setAutomaticUpdate(isAutoRefresh);
    }

    @Override
    public boolean getIsNotificationOn() {
      return MainPrefs.INSTANCE.getShowPushNotify();
    }

    @Override
    public void setIsNotificationOn(boolean isNotificationOn) {
      MainPrefs.INSTANCE.setShowPushNotify(isNotificationOn);
    }

    @Override
    public boolean getIsUnitParamsOn() {
      return MainPrefs.INSTANCE.getShowUnitParams();
    }

    @Override
    public void setIsUnitParamsOn(boolean isUnitParamsOn) {
      MainPrefs.INSTANCE.setShowUnitParams(isUnitParamsOn);
    }

    @Override
    public boolean getIsUseMetricSystem() {
      return MainPrefs.INSTANCE.isMeasureMetricDefault();
    }

    @Override
    public void setIsUseMetricSystem(boolean isUseMetricSystem) {
      MainPrefs.INSTANCE.setMeasureMetricDefault(isUseMetricSystem);
    }

    @Override
    public String getPushToken() {
      return MainPrefs.INSTANCE.getFirebaseToken();
    }

    @Override
    public String getLastSavedDns() {
      return MainPrefs.INSTANCE.getLastEnteredDns();
    }

    @Override
    public void setLastSavedDns(String lastSavedDns) {
      MainPrefs.INSTANCE.setLastEnteredDns(lastSavedDns);
    }

    @Override
    public String getLastLogin() {
      return MainPrefs.INSTANCE.getLoginHint();
    }

    @Override
    public void setLastLogin(String lastLogin) {
      MainPrefs.INSTANCE.setLoginHint(lastLogin);
    }

    @Override
    public String getLastSavedServerName() {
      return MainPrefs.INSTANCE.getLastEnteredServer();
    }

    @Override
    public void setLastSavedServerName(String lastSavedServer) {
      MainPrefs.INSTANCE.setLastEnteredServer(lastSavedServer);
    }
  };

  private void initAccountManager(DB db) {
    MsAccountManagerImpl.init(
        createStorageInteractor(db.accountDao(), db.serverDao()),
        createUiInteractor()
    );
  }

  private MsAccountManagerImpl.StorageInteractor createStorageInteractor(AccountDao accountDao, ServerDao serverDao) {
    return new MsAccountManagerImpl.StorageInteractor() {
      @Override
      public Flowable<Long> insert(Server server) {
        // fromCallable defers the DAO call until subscription. This insert and the next two
        // methods set no scheduler, so they run on whatever thread subscribes.
        return Flowable.fromCallable(() -> serverDao.insert(server));
      }

      @Override
      public Flowable<Integer> deleteServerByDnsAndLogin(String dns, String login) {
        return Flowable.fromCallable(() -> serverDao.deleteByDnsAndLogin(dns, login));
      }

      @Override
      public Flowable<Integer> insert(List<Server> servers) {
        // Emits the number of ids the DAO returns for the batch, such as 3 for three servers.
        return Flowable.fromCallable(() -> serverDao.insert(servers).size());
      }

      @Override
      public Flowable<Integer> update(Server server) {
        return Flowable.fromCallable(() -> serverDao.update(server))
            .subscribeOn(Schedulers.io());
      }

      @Override
      public Flowable<List<Server>> getServers() {
        return serverDao.getServers();
      }

      @Override
      public Flowable<List<Account>> getAccounts() {
        return accountDao.getAccounts();
      }

      @Override
      public Flowable<List<Account>> getRawAccounts() {
        return accountDao.getRawAccounts();
      }

      @Override
      public Flowable<Integer> update(Account account) {
        return Flowable.fromCallable(
            () -> {
              try {
                // Copies the stored server login into the incoming account before updating, so
                // that field keeps its saved value. Any failure in this lookup is ignored, and the
                // update still runs.
                Account acc = accountDao.getAccountById(account.getId());
                account.setServerLogin(acc.getServerLogin());
              } catch (Throwable th) {
              }
              return accountDao.update(account);
            }
        ).subscribeOn(Schedulers.io());
      }

      @Override
      public Flowable<Long> insert(Account account) {
        return Flowable.fromCallable(
            () -> {
              try {
                // Upserts by dns and server login: if a stored account with id 7 matches, the
                // incoming account gets id 7, is updated and 7 is emitted. Otherwise a new row is
                // inserted, and any exception also falls back to an insert.
                Account oldAccount = accountDao.getAccountByServerLoginAndDns(account.getDns(), account.getServerLogin());
                if (oldAccount != null) {
                  // need to rewrite existing profile
                  account.setId(oldAccount.getId());
                  accountDao.update(account);
                  return oldAccount.getId();
                } else {
                  return accountDao.insert(account);
                }
              } catch (Throwable th) {
                return accountDao.insert(account);
              }
            }
        )
            .doOnNext(id -> account.setId(id))
            .subscribeOn(Schedulers.io());
      }

      @Override
      public Flowable<Integer> delete(long accountId) {
        // Emits the number of accounts left after the delete, not the rows removed; deleting one
        // of 3 accounts emits 2.
        return Flowable.fromCallable(() -> accountDao.delete(accountId))
            .map(rowsCount -> accountDao.accountsCounter())
            .subscribeOn(Schedulers.io());
      }
    };
  }

  private MsAccountManagerImpl.UiInteractor createUiInteractor() {
    return new MsAccountManagerImpl.UiInteractor() {
      @Override
      public void editProfile(Account account) {
        // A null account yields Account.NO_ID, so the login screen receives no existing profile
        // id.
        long id = account != null ? account.getId() : Account.NO_ID;

        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application context
        // rather than from an activity.
        Intent intent = new Intent(MainApp.this.getApplicationContext(), LoginWithWebViewActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("PROFILE_ID", id);
        MainApp.this.startActivity(intent);
      }

      @Override
      public void requestOAuth(Account account) {
        long id = account != null ? account.getId() : Account.NO_ID;
        // With a null account, the name extra is an empty string and the profile extra is
        // Account.NO_ID.
        String name = account != null ? account.getName() : "";

        Intent intent = new Intent(MainApp.this.getApplicationContext(), WialonHostingOAuthActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("profile", id)
            .putExtra("name", name);
        MainApp.this.startActivity(intent);
      }

      @Override
      public void allProfileDeleted() {
        // CLEAR_TASK together with NEW_TASK clears the existing task, so WelcomeActivity becomes
        // its only activity once every profile is removed.
        Intent intent = new Intent(MainApp.this.getApplicationContext(), WelcomeActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApp.this.getApplicationContext().startActivity(intent);
      }
    };
  }
}
