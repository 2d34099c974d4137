/*
 * Robolectric tests that drive SettingActivity through its public views and read the results back
 * from the "PREFS" preferences. The two switches store 0 or 1 under NOTIFICATIONCHECK and
 * UPDATECHECK, and a freshly built screen shows those stored values. Change Broadcaster removes
 * the user's keys and starts MainActivity's login form in a cleared task. Rate starts a market
 * intent, or shows a toast when nothing can handle one. Both tests share the application's
 * preferences, and the @After hook puts the static LinkConfig.SPLASHCHECK back.
 */
package com.caltelix.universalbroadcasterapp.settings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.util.LinkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the switches, Change Broadcaster and Rate. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * commit() writes synchronously, so an activity built right after a put reads the new values.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void reset() {
        // A static field lives on between tests in the same JVM, so it is reset after each one.
        LinkConfig.SPLASHCHECK = false;
    }

    @Test
    public void switchesAreStoredAndChangeBroadcasterShowsTheLoginForm() {
        prefs.edit().putString("USER_ID", "demo-nav").putBoolean("APP_TERMS_CONDITIONS", true).commit();
        SettingActivity s = open();
        assertTrue(s.notificationSwitch.isChecked() && s.updateSwitch.isChecked());
        s.notificationSwitch.performClick();
        s.updateSwitch.performClick();
        // With a default of 1 the sum is 0 only when both keys exist and hold 0; a missing key
        // would add at least 1.
        assertEquals(0, prefs.getInt("NOTIFICATIONCHECK", 1) + prefs.getInt("UPDATECHECK", 1));
        // A new activity shows the switches unchecked only if it reads the stored zeros back.
        s = open();
        assertFalse(s.notificationSwitch.isChecked() || s.updateSwitch.isChecked());
        s.updateSwitch.performClick();
        // The default of 0 makes the check pass only when 1 was actually stored.
        assertEquals(1, prefs.getInt("UPDATECHECK", 0));

        s.changeBroadcasterButton.performClick();
        assertFalse(prefs.contains("USER_ID") || prefs.contains("NOTIFICATIONCHECK") || prefs.contains("UPDATECHECK"));
        Intent next = shadowOf(s).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so the login form starts with no
        // older screen behind it.
        assertTrue(s.isFinishing() && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity login = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.etUserId).isShown());
    }

    @Test
    public void rateOpensTheStoreOrToastsWhenThereIsNone() {
        // With checkActivities on, Robolectric refuses intents that no activity resolves, so the
        // first click finds no store and takes the toast path.
        shadowOf(app).checkActivities(true);
        SettingActivity s = open();
        s.rateButton.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "Store";
        // Registering a resolver for exactly this package's market URI lets the second click start
        // the intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        s.rateButton.performClick();
        assertEquals(market.getData(), shadowOf(s).getNextStartedActivity().getData());
    }
}
