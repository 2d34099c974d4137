/*
 * Feeds data messages to UbaFirebaseMessagingService and reads back what the NotificationManager
 * shadow recorded. receive first writes the broadcaster id and the notification switch to the
 * "PREFS" preferences, then delivers a message with redirect, message and app_id. The tests check
 * that a notification appears only when app_id equals the stored USER_ID and NOTIFICATIONCHECK is
 * 1.
 */
package com.caltelix.universalbroadcasterapp.pushnotification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test sees demo-nav as the stored broadcaster.
 */
@RunWith(RobolectricTestRunner.class)
public class UbaFirebaseMessagingServiceTest {

    /** The stored broadcaster is demo-nav; a data message for appId arrives. */
    private List<Notification> receive(String appId, int notificationCheck) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the service reads these values when the message
        // arrives.
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("USER_ID", "demo-nav")
                .putInt("NOTIFICATIONCHECK", notificationCheck).commit();
        Bundle data = new Bundle();
        data.putString("redirect", "News");
        data.putString("message", "Evening bulletin at 7");
        data.putString("app_id", appId);
        // onMessageReceived is called directly on a created service, without going through
        // Firebase delivery.
        Robolectric.buildService(UbaFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        // Returns every notification posted so far in the test.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageForThisBroadcasterPostsNotificationOpeningMainActivity() {
        List<Notification> posted = receive("demo-nav", 1);
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The notification title is the redirect value, and its text is the message value.
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Evening bulletin at 7", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content PendingIntent's saved Intent must target MainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void messageForAnotherBroadcasterOrWithoutAppIdPostsNothing() {
        assertTrue(receive("demo-tab", 1).isEmpty());
        // A null app_id is stored as a key with a null value and must post nothing.
        assertTrue(receive(null, 1).isEmpty());
    }

    @Test
    public void notificationsOffPostNothing() {
        // With NOTIFICATIONCHECK 0, even a matching app_id posts nothing.
        assertTrue(receive("demo-nav", 0).isEmpty());
    }
}
