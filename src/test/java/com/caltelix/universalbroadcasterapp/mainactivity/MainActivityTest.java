/*
 * Exercises MainActivity's launch flow against the stub server: the app terms dialog and storage
 * permission on first launch, the login form and its refusals, the broadcaster terms and update
 * prompts, and the choice of next screen by layout type. It also covers a returning user, whose
 * status is cached in Realm. State shared with the app lives in the "PREFS" preferences,
 * LinkConfig.SPLASHCHECK and MainActivity's static ad fields. setUp starts the server, and
 * tearDown resets the statics because they outlive one test. Network replies and delayed steps
 * arrive as posted callbacks, so the tests advance the main looper with idle() or
 * StubServer.waitFor before asserting.
 */
package com.caltelix.universalbroadcasterapp.mainactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.apilist.ApiListPresImpl;
import com.caltelix.universalbroadcasterapp.cache.RealmController;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.pushnotification.UbaFirebaseMessagingService;
import com.caltelix.universalbroadcasterapp.tab.TabActivity;
import com.caltelix.universalbroadcasterapp.template3.Dashboard;
import com.caltelix.universalbroadcasterapp.util.ApiStatus;
import com.caltelix.universalbroadcasterapp.util.LinkConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted();
        // Every test starts with SPLASHCHECK off; submit() and the failed-main-data test turn it
        // on before launching.
        LinkConfig.SPLASHCHECK = false;
        // The preference file whose keys the tests set or read: APP_TERMS_CONDITIONS, USER_ID,
        // UPDATECHECK and BROADCASTER_TERMS_CONDITIONS.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        LinkConfig.SPLASHCHECK = false;
        // The ad fields are static, so a login in one test would otherwise leave its banner values
        // for the next.
        MainActivity.nitvBannerStatus = MainActivity.admobBannerStatus = false;
        MainActivity.adCodeNitvBanner = MainActivity.adCodeAdMobBanner = null;
    }

    private MainActivity launch() {
        // A MAIN/LAUNCHER intent, so the activity starts as it would from the home screen.
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return activity = Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /** The login form of a user who accepted the app terms before. */
    private void submit(String userId) {
        // Written before launch so the activity finds the terms already accepted when it is
        // created.
        prefs.edit().putBoolean("APP_TERMS_CONDITIONS", true).apply();
        LinkConfig.SPLASHCHECK = true;
        launch();
        type(userId);
    }

    private void type(String userId) {
        ((EditText) activity.findViewById(R.id.etUserId)).setText(userId);
        activity.findViewById(R.id.bSubmit).performClick();
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms, running every delayed post due within it, such as the
        // terms dialog or the login form appearing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; then null stands for no dialog on screen.
        return d != null && d.isShowing() ? d : null;
    }

    private static String texts(View v) {
        // Collects text depth first, each followed by "|". For example, a dialog titled "Update
        // Available" over a message "X" gives "Update Available|X|" followed by its buttons'
        // texts, which the tests search with contains.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Waits for the screen MainActivity starts next; asserts its class and the menu list. */
    private Intent next(Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        // peek leaves the intent in place, and the lambda keeps it. If none arrives in 20 s,
        // next[0] stays null and the next line fails the test.
        StubServer.waitFor(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null, 20000);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Every screen the login leads to is sent a non-empty menu list.
        assertFalse(next[0].getStringArrayListExtra("menu_list").isEmpty());
        return next[0];
    }

    private void offline() {
        // With a null active network, the app's connectivity check sees no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstLaunchTermsPermissionAndReference() {
        launch();
        // Lets the delayed first-launch step show the app terms dialog.
        idle(1000);
        Dialog terms = dialog();
        terms.findViewById(R.id.btnAgree).performClick();
        // Agreeing asks for storage permission with request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] p = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial shows a "Permission Denied" dialog; the grant that follows then continues to
        // the login form.
        activity.onRequestPermissionsResult(100, p, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Permission Denied"));
        activity.onRequestPermissionsResult(100, p, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1000);
        assertTrue(activity.findViewById(R.id.etUserId).isShown());
        assertTrue(prefs.getBoolean("APP_TERMS_CONDITIONS", false));
        // The reference-number image opens a dialog that its dismiss button closes.
        activity.findViewById(R.id.reference_number_Imgview).performClick();
        Dialog reference = dialog();
        reference.findViewById(R.id.dismissBtn).performClick();
        assertFalse(reference.isShowing());
    }

    @Test
    public void loginRefusesEmptyIdNoNetworkAndUnknownId() throws Exception {
        submit("nobody");
        // The submit button stays unclickable while the login request is pending and is freed by
        // the refusal.
        assertFalse(activity.findViewById(R.id.bSubmit).isClickable());
        assertTrue(StubServer.waitFor(() -> "Invalid User ID".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(activity.findViewById(R.id.bSubmit).isClickable());
        // An empty id is refused by a toast before any request is made.
        type("");
        assertEquals("Enter your User ID.", ShadowToast.getTextOfLatestToast());
        // Offline, even a known id stops with a "No Internet Connection" snackbar.
        offline();
        type("demo-nav");
        idle(100);
        TextView snack = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No Internet Connection", snack.getText().toString());
    }

    @Test
    public void loginOpensTheBroadcastersScreenWithItsAds() throws Exception {
        submit("demo-tab");
        next(TabActivity.class);
        // demo-tab's data carries the NITV banner, switched on with priority 1.
        assertEquals("http://broadcast-api.example/images/nitv-banner.png", MainActivity.adCodeNitvBanner);
        assertTrue(MainActivity.nitvBannerStatus);
        assertEquals(1, MainActivity.nitvPriority);
        // No id is stored on this path.
        assertEquals("", prefs.getString("USER_ID", ""));
    }

    /** The main data cannot be had (an unknown broadcaster's): the server's error shows and the button works again. */
    @Test
    public void failedMainDataShowsTheErrorAndFreesTheButton() throws Exception {
        prefs.edit().putBoolean("APP_TERMS_CONDITIONS", true).apply();
        LinkConfig.SPLASHCHECK = true;
        // Disables the button by hand to match the state a submit leaves, so freeing it can be
        // checked.
        launch().findViewById(R.id.bSubmit).setClickable(false);
        // Calls the presenter directly with the activity as its view, skipping the form.
        new ApiListPresImpl(activity).getMainData("nobody", "1.0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        // String.valueOf turns a missing toast into "null", so the wait keeps polling until the
        // server's 404 message shows.
        assertTrue(StubServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"), 20000));
        assertTrue(activity.findViewById(R.id.bSubmit).isClickable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    /** A push token the service is handed goes to the push server with the next login. */
    @Test
    public void loginSendsTheServicesPushToken() throws Exception {
        // The log is shared by every test in this JVM, so a unique token keeps an earlier test's
        // line from matching.
        String token = "device-" + System.nanoTime();
        // The token is handed over before the login that is expected to send it.
        Robolectric.buildService(UbaFirebaseMessagingService.class).create().get().onNewToken(token);
        submit("demo-tab");
        File log = new File("target/stubs-server.log");
        // The stub server's log records each request, so the token request's query is searched for
        // there.
        assertTrue(StubServer.waitFor(() -> new String(Files.readAllBytes(log.toPath()))
                .contains("push.service.example/token/generate?token=" + token + "&app_id=demo-tab"), 20000));
    }

    /** demo-terms has its terms page and a newer app version (1.1) than this one (1.0). */
    @Test
    public void broadcasterTermsThenUpdatePrompt() throws Exception {
        submit("demo-terms");
        assertTrue(StubServer.waitFor(() -> dialog() != null, 20000));
        WebView page = dialog().findViewById(R.id.termsConditionWebView);
        assertEquals("http://broadcast-api.example/terms/demo-terms.html", shadowOf(page).getLastLoadedUrl());
        // Reports the terms page as loaded by hand, since no page loads under Robolectric.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        dialog().findViewById(R.id.btnAgree).performClick();
        // Agreeing is what stores the broadcaster id.
        assertEquals("demo-terms", prefs.getString("USER_ID", ""));
        assertTrue(StubServer.waitFor(() -> dialog() instanceof AlertDialog, 20000));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Update Available"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(NavigationActivity.class);
    }

    @Test
    public void disagreeingWithBroadcasterTermsFreesTheButton() throws Exception {
        submit("demo-terms");
        assertTrue(StubServer.waitFor(() -> dialog() != null, 20000));
        dialog().findViewById(R.id.btnDisagree).performClick();
        assertTrue(activity.findViewById(R.id.bSubmit).isClickable());
        // Disagreeing stores no id and frees the form for another try.
        assertEquals("", prefs.getString("USER_ID", ""));
    }

    @Test
    public void updateSwitchOffGoesStraightOn() throws Exception {
        // The update check is off and the broadcaster terms are already accepted, so the login
        // goes on with no dialog.
        prefs.edit().putInt("UPDATECHECK", 0).putBoolean("BROADCASTER_TERMS_CONDITIONS", true).apply();
        submit("demo-terms");
        next(NavigationActivity.class);
        assertTrue(dialog() == null);
    }

    @Test
    public void returningUserGetsStatusMainDataAndCachesStatus() throws Exception {
        // A stored id makes the launch skip the form and ask for the broadcaster's status straight
        // away.
        prefs.edit().putString("USER_ID", "demo-nitv").apply();
        launch();
        idle(1000);
        next(Dashboard.class);
        Realm realm = RealmController.with(activity).getRealm();
        // Exactly one status row is cached; its nitv layout is why the Dashboard opens.
        assertEquals(1, realm.where(ApiStatus.class).findAll().size());
        assertEquals("nitv", realm.where(ApiStatus.class).findAll().get(0).getTempDetail().getLayoutType());
        // The splash image is saved as UBA/image followed by the user id and .png under external
        // storage, and written after the next screen starts, hence the wait.
        File splash = new File(Environment.getExternalStorageDirectory(), "UBA/imagedemo-nitv.png");
        assertTrue(StubServer.waitFor(() -> splash.length() > 0, 10000));
    }

    @Test
    public void returningUserOffline() {
        prefs.edit().putString("USER_ID", "demo-nav").apply();
        offline();
        launch();
        idle(1000);
        // Offline, a returning user gets a dialog rather than the form's snackbar.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("No Internet Connection"));
    }

    /** demo-down's status request fails (HTTP 500): the cached status (tab) leads on. */
    @Test
    public void failedStatusUsesTheCachedStatus() throws Exception {
        Realm realm = RealmController.with(RuntimeEnvironment.getApplication()).getRealm();
        realm.beginTransaction();
        // Seeds one cached status with the tab layout, for the failed status request to fall back
        // on.
        realm.copyToRealm(new Gson().fromJson("{status:1,message:'ok',splash_url:'http://broadcast-api.example/"
                + "images/splash-tab.png',terms_and_condition_url:'',temp_detail:{layout_type:'tab'}}", ApiStatus.class));
        realm.commitTransaction();
        prefs.edit().putString("USER_ID", "demo-down").apply();
        launch();
        idle(1000);
        // The tab layout of the cached row leads to TabActivity.
        next(TabActivity.class);
    }
}
