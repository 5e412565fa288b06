/*
 * Downloads one report per received intent and shows its progress as notifications and toasts.
 * onHandleIntent copies the extras into fields, and startLoadingRetrofit builds a target path in
 * the public Downloads folder. It then subscribes to the model's report stream on the main thread
 * and blocks the worker thread until that stream ends. Progress, error and completion each rebuild
 * one notification, identified by a shared tag plus a time-derived id. On success, the file's
 * content URI is offered both as a notification tap action and as an intent posted to
 * OpenDownloadFileBus.
 */
package com.selrivio.tracking.m;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.ms_server_api.MsServerException;
import com.selrivio.tracking.m.ui.fragment.OpenDownloadFileBus;
import com.selrivio.tracking.m.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadService extends IntentService {
  private static final Logger logger = LoggerFactory.getLogger(DownloadService.class);

  public static String KEY_PROFILE_ID = "p_id";
  public static String KEY_ID = "id";
  public static String KEY_NAME = "name";
  public static String KEY_IS_UNIT = "isUnit";
  public static String KEY_FROM = "from";
  public static String KEY_TO = "to";
  public static String KEY_TEMPLATE_ID = "t_id";
  public static String KEY_TEMPLATE_RES = "t_res";
  public static String KEY_REPORT_TYPE = "t_type";
  /**
   * Remains null below API 26; onCreate sets it on newer versions, and every notification builder
   * here reads it.
   */
  public static String KEY_NOTIFICATION_CHANNEL_ID = null;
  private static final String DOWNLOAD_NOTIF_TAG = "dl_rep";
  long mProfileId;
  String mId;
  String mName;
  boolean isForUnit;
  String mTemplateId;
  String mTemplateRes;
  String mReportExtension;
  long mFrom;
  long mTo;
  Intent mIntent;
  /**
   * Created in onCreate, so it is bound to the thread running onCreate; showMessage posts toasts
   * through it from the worker thread.
   */
  Handler mHandler;

  public DownloadService(String name) {
    super(name);
  }

  public DownloadService() {
    super("DownloadReport");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mHandler = new Handler();
    // Notification channels exist only from API 26, so the channel is registered only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      KEY_NOTIFICATION_CHANNEL_ID = "report_status_channel";
      CharSequence name = getString(R.string.report_channel_name);
      String description = getString(R.string.report_channel_description);
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel;
      channel = new NotificationChannel(KEY_NOTIFICATION_CHANNEL_ID, name, importance);
      channel.setDescription(description);

      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      //noinspection ConstantConditions
      notificationManager.createNotificationChannel(channel);
    }

  }

  @Override
  protected void onHandleIntent(Intent intent) {
    mIntent = intent;
    // Missing extras fall back to 0 for profile, from and to, and to true for isUnit; a missing
    // name is replaced below with a string resource.
    mProfileId = intent.getLongExtra(KEY_PROFILE_ID, 0);
    mId = intent.getStringExtra(KEY_ID);
    mName = intent.getStringExtra(KEY_NAME);
    mReportExtension = intent.getStringExtra(KEY_REPORT_TYPE);
    mTemplateId = intent.getStringExtra(KEY_TEMPLATE_ID);
    mTemplateRes = intent.getStringExtra(KEY_TEMPLATE_RES);
    mFrom = intent.getLongExtra(KEY_FROM, 0);
    mTo = intent.getLongExtra(KEY_TO, 0);
    isForUnit = intent.getBooleanExtra(KEY_IS_UNIT, true);
    mName = mName == null ? getString(R.string.report_default_name) : mName;
    logger.debug("intent received: " + mId + "; " + mTemplateId + "; " + mFrom + "; " + mTo);

    startLoadingRetrofit();
  }

  private void startLoadingRetrofit() {
    // A null type falls back to pdf, but only for the file name and MIME lookup; executeReport
    // still receives the raw, possibly null, mReportExtension.
    String extension = mReportExtension != null ? mReportExtension : "pdf"; // default
    // The cast keeps only the low 32 bits of the millisecond clock, so the value can be negative.
    // The same number is used in the file name, as the notification id and as the error
    // PendingIntent request code.
    int fileId = (int) (System.currentTimeMillis());
    showMessage(R.string.report_start_loading);

    StringBuilder path = new StringBuilder(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS).getPath());
    File dir = new File(path.toString());
    // mkdir creates only the last directory level, and its result is not checked.
    if (!dir.exists()) {
      dir.mkdir();
    }
    path.append("/report_").append(fileId).append(".").append(extension);

    showStartLoadingNotification(fileId);
    // IntentService processes the next intent once onHandleIntent returns, so the worker waits
    // here until onError or onComplete counts down. The callbacks run on the main thread, so this
    // wait does not block them.
    final CountDownLatch done = new CountDownLatch(1);
    Model.getInstance()
        .executeReport(mProfileId, mId, mFrom, mTo, isForUnit, mTemplateId, mTemplateRes, mReportExtension, path.toString())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Integer progress) {
            logger.debug(progress + "%; id:" + mId);
            showLoadingNotification(fileId, progress);
          }

          @Override
          public void onError(Throwable e) {
            logger.error(e.getMessage() + " id:" + mId);
            String errorMsg = e.getMessage();
            // Server errors are turned into a localized text from their error code; any other
            // error shows its raw message, which may be null.
            if (e instanceof MsServerException) {
              MsServerException msException = (MsServerException) e;
              errorMsg = Utils.errorMessage(getApplicationContext(), msException.getErrorCode(), e.getMessage());
            }
            showMessage(errorMsg);
            showErrorLoadingNotification(fileId, errorMsg);
            done.countDown();
          }

          @Override
          public void onComplete() {
            logger.debug("completed" + mId);
            showMessage(R.string.report_completed);

            // The file is shared through a content URI from the FileProvider with this authority,
            // and FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read it.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.gelios.wialoc.provider", new File(path.toString()));
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            openIntent.setDataAndType(uri, mimeType);
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Two intents with the same data are built: one wrapped in the notification's
            // PendingIntent, and one posted to the bus for a screen to open.
            showCompleteLoadingNotification(fileId, openIntent);
            // pass intent to opening fragment
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            OpenDownloadFileBus.INSTANCE.sendLoadedFileInfo(intent);
            done.countDown();
          }
        });
    try {
      done.await();
    } catch (InterruptedException e) {
      // Restores the interrupt flag cleared by await, then returns without waiting further.
      Thread.currentThread().interrupt();
    }
  }

  private void showMessage(int id) {
    showMessage(getString(id));
  }

  private void showMessage(String msg) {
    // Toasts are shown through the Handler because this method is called from the IntentService
    // worker thread as well as the main thread.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Notifying with the same tag and id replaces the notification, so the start, progress and final
   * states all update a single entry.
   */
  private void showStartLoadingNotification(int id) {
    Notification mBuilder = new NotificationCompat.Builder(getApplicationContext(), KEY_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentTitle(mName)
        .setContentText(getString(R.string.report_connecting))
        .setProgress(100, 0, true)
        .build();
    //noinspection ConstantConditions
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(DOWNLOAD_NOTIF_TAG, id, mBuilder);
  }

  /**
   * A negative progress gives an indeterminate bar at 0: -1 becomes setProgress(100, 0, true),
   * while 40 becomes setProgress(100, 40, false).
   */
  private void showLoadingNotification(int id, int progress) {
    Notification mBuilder = new NotificationCompat.Builder(getApplicationContext(), KEY_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentTitle(mName)
        .setContentText(getString(R.string.report_progress))
        .setProgress(100, progress >= 0 ? progress : 0, progress >= 0)
        .build();
    //noinspection ConstantConditions
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(DOWNLOAD_NOTIF_TAG, id, mBuilder);
  }

  private void showErrorLoadingNotification(int id, String errorMsg) {
    // FLAG_IMMUTABLE is applied from API 23. Tapping the notification re-sends the original intent
    // to this service, which starts the same report again. Using the file id as the request code
    // keeps one failed report's PendingIntent apart from another's.
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), id, mIntent, flag);
    Notification mBuilder = new NotificationCompat.Builder(getApplicationContext(), KEY_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentTitle(mName)
        .setContentText(errorMsg)
        .setProgress(0, 0, false)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light))
        .build();
    //noinspection ConstantConditions
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(DOWNLOAD_NOTIF_TAG, id, mBuilder);
  }

  private void showCompleteLoadingNotification(int id, Intent intent) {
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    // All completion notifications use request code 0, but each wrapped intent carries its own
    // file URI as data.
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, flag);
    Notification mBuilder = new NotificationCompat.Builder(getApplicationContext(), KEY_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentTitle(mName)
        .setContentText(getString(R.string.report_downloaded))
        .setProgress(0, 0, false)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build();
    //noinspection ConstantConditions
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(DOWNLOAD_NOTIF_TAG, id, mBuilder);
  }

}
