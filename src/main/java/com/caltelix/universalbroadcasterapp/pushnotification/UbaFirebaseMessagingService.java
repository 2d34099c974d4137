package com.caltelix.universalbroadcasterapp.pushnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;

import java.util.Random;

import timber.log.Timber;

/**
 * Turns incoming data messages into notifications that open MainActivity.
 */
public class UbaFirebaseMessagingService extends FirebaseMessagingService {

    /** Keeps a new push token where MainActivity's login reads it for the push server. */
    @Override
    public void onNewToken(String token) {
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putString("TOKEN", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read; "redirect", "message" and "app_id" are its expected keys.
        super.onMessageReceived(remoteMessage);
        Timber.e("MESSAGE %s",""+remoteMessage.getData());
        String redirect = remoteMessage.getData().get("redirect");
        String message  = remoteMessage.getData().get("message");
        String app_id   = remoteMessage.getData().get("app_id");
        showNotification(redirect, message, app_id);
    }

    /**
     * Builds and posts the notification only if notifications are enabled in settings and the
     * payload app_id matches the stored USER_ID.
     */
    private void showNotification(final String redirect, final String message, final String app_id) {
        SharedPreferences preferences = getSharedPreferences("PREFS",MODE_PRIVATE);
        String id = preferences.getString("USER_ID", "");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Added to the flags above, so clear-top and single-top stay on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Generate a random integer from 1000 up to (not including) 9999
        int min = 1000;
        int max = 9999;
        // nextInt(8999) gives 0..8998, so the result is 1000..9998.
        int randomNumber = min + (new Random()).nextInt(max - min);

        // Use the random value as the request code
        PendingIntent pendingIntent = PendingIntent.getActivity(this, randomNumber, intent, PendingIntent.FLAG_ONE_SHOT);

        Log.e("NOTI", "showNotification: "+preferences.getInt("NOTIFICATIONCHECK", 1));
        // NOTIFICATIONCHECK defaults to 1, so notifications show until the settings switch writes
        // 0.
        if(preferences.getInt("NOTIFICATIONCHECK", 1)==1){
            // The match ignores case, so "ABC" and "abc" are the same id; a message without
            // app_id matches none.
            if(id.equalsIgnoreCase(app_id)) {
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.arrow)
                                .setContentTitle(redirect)
                                .setContentText(message)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText(message))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Use the random value as the notification ID
                notificationManager.notify(randomNumber, notificationBuilder.build());
            }
        }
    }
}
