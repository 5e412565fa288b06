/*
 * Turns each received data message into a system notification. It leaves early unless the
 * push-display preference is on and the account manager reports an account. sendNotification makes
 * sure the channel exists on Android O and later, then builds a notification whose tap opens
 * NotificationsActivity with its parent activities behind it. Each notification gets its own id,
 * so new messages stack up instead of replacing one another. Token refresh and topic subscription
 * are inherited from the parent class, so this one service covers both messaging callbacks.
 */
package com.selrivio.tracking.m.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.activity.MainMenuActivity;
import com.selrivio.tracking.m.ui.activity.NotificationsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows one notification per received data message, but only when push display is enabled and an
 * account exists. Android hands the messaging event to one declared service, this one, so it
 * inherits the token handling (onNewToken) of GcmPushInstanceIDListenerService.
 */
public class GcmPushListenerService extends GcmPushInstanceIDListenerService {
    private static final Logger logger = LoggerFactory.getLogger(GcmPushListenerService.class);
    private static final String PUSH_NOTIF_TAG = "psh_tg";
    /**
     * Stays null until sendNotification runs on Android O or later. Before O, NotificationCompat
     * ignores the channel id, so a null value does no harm there.
     */
    public static String KEY_NOTIFICATION_CHANNEL_ID = null;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the received message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PreferenceManager.getDefaultSharedPreferences(this);

        boolean showPushNotify = MainPrefs.INSTANCE.getShowPushNotify();

        logger.debug("IS SHOW PUSH: " + showPushNotify);
        logger.debug("IS APP ACTIVE: " + false);

        //don't act if not need
        if (!showPushNotify) {
            return;
        }

        // if logged out - do nothing
        boolean isLoggedIn = MsAccountManagerImpl.getInstance().hasAccount().blockingFirst(false);
        if (!isLoggedIn) return;

        // Handle data payload of FCM messages.
        String from = remoteMessage.getFrom();
        // Only the "message" entry of the data map is used. getFrom is read just for the log.
        String message = remoteMessage.getData().get("message");
        logger.debug("From: " + from);
        logger.debug("Message: " + message);

        sendNotification(message);
    }

    /**
     * Create and show a simple notification containing the received message.
     */
    private void sendNotification(String msg) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // make a duplicate, so running this for every message is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            KEY_NOTIFICATION_CHANNEL_ID = "push_notifications";
            final String channelName = getString(R.string.def_notification_channel_name);
            final String channelDesc = getString(R.string.def_notification_channel_description);

            final  NotificationChannel notificationChannel = new NotificationChannel(
                    KEY_NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(channelDesc);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent mainAppIntent = new Intent(this, MainMenuActivity.class);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for NotificationsActivity, so Back from the opened
        // screen goes up inside the app instead of leaving it.
        taskStackBuilder.addNextIntentWithParentStack(intent);

        // FLAG_IMMUTABLE exists from API 23 and is required on newer Android versions. Older
        // versions get FLAG_UPDATE_CURRENT alone.
        final int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 0 is shared by every notification. With FLAG_UPDATE_CURRENT they all reuse
        // one PendingIntent, which is fine because the intent content is the same each time.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, flags);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this, KEY_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(getNotificationRes())
                .setLargeIcon(BitmapFactory.decodeResource(GcmPushListenerService.this.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // The id is the current millisecond time cut to an int, so two messages get different ids
        // unless they arrive in the same millisecond. The fixed tag groups all push notifications.
        notificationManager.notify(PUSH_NOTIF_TAG, (int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * From Lollipop the status bar draws small icons by their alpha channel only, so a white logo
     * is used there and the launcher icon on older versions.
     */
    private int getNotificationRes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.ic_tm_logo_white;
        } else {
            return R.mipmap.ic_launcher;
        }
    }
}
