package com.selrivio.tracking.m.service;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.tracking.m.MainPrefs;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;

/**
 * Receives refreshed Firebase tokens, registers them on the server and subscribes to topics.
 */
public class GcmPushInstanceIDListenerService extends FirebaseMessagingService {
    private static final String TAG = "GcmPushIDService";

    private static final String[] TOPICS = {"global"};


    /**
     * Called when a new token is generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        try {
            // The lock is the class's interned TAG literal, so token refreshes in this process run
            // one at a time. The sent flag becomes true only after both steps return without
            // throwing.
            synchronized (TAG) {
                sendRegistrationToServerBlocking(token);
                // Subscribe to topic channels
                subscribeTopics(token);

                // Save the token sent status
                MainPrefs.INSTANCE.setFirebaseTokenSended(true);
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);

            // Any failure in either step leaves the sent flag false.
            MainPrefs.INSTANCE.setFirebaseTokenSended(false);
        }

        // Notify UI that registration has completed, so the progress indicator can be hidden.
        Intent registrationComplete = new Intent(GcmPushPreferences.REGISTRATION_COMPLETE);
        // Sent after both success and failure, so listeners must check the sent flag themselves.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Stores the token and sends it to the server, blocking until done.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServerBlocking(String token) {
        // Store firebase token
        MainPrefs.INSTANCE.setFirebaseToken(token);

        // blockingLast() waits for the last emission, and an error from the call is rethrown here.
        MsAccountManagerImpl.getInstance().setPush(token).blockingLast();
    }

    /**
     * Subscribe to any topics of interest, as defined by the TOPICS constant.
     *
     * @param token push token
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            // subscribeToTopic() runs asynchronously and its Task is not awaited, so a failed
            // subscription never reaches the catch in onNewToken.
            FirebaseMessaging .getInstance().subscribeToTopic(topic);
        }
    }
}
