/*
 * Launches MainActivity and then plays the scripted steps one at a time, each followed by 300 ms
 * of simulated time and a print of the visible texts. Simulated time advances in 50 ms slices.
 * Each slice runs the main looper, then follow, turn and frame. The activity field is shared
 * state: follow and relaunch replace it, and find, print and shot read it. follow also stores the
 * app's permission request, which grant and deny later answer, and keeps the services map that
 * stands for running services.
 */
package com.caltelix.universalbroadcasterapp;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stubs server, then the app from its launcher activity under Robolectric, as the launcher
 * would start it. -Dsteps="..." plays a user's steps, separated by ';': wait MS | type ID TEXT | click TEXT-OR-ID
 * | touch TEXT-OR-ID | grant | deny | offline | back | relaunch | shot. After each step it prints the screen's visible texts, and shot saves a
 * PNG of the screen (with its dialog) to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The screen that steps act on. It is replaced whenever an explicit activity start is
     * followed, and on relaunch.
     */
    private Activity activity;
    /**
     * Set only when follow sees a REQUEST_PERMISSIONS intent, so grant and deny belong after the
     * step that makes the app ask.
     */
    private Intent permissionRequest;
    /**
     * Counts pictures so file names sort in step order: the first is 01-, the third 03-.
     */
    private int shots;
    /**
     * Reused between slices and allocated again only when the decor view's size changes, as after
     * a turn from 360x640 dp to 640x360 dp.
     */
    private Bitmap frame;
    /**
     * One controller per service class name, so a second start of the same class reaches the
     * instance already created.
     */
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        // Brought up before the launch below, so it is already listening when the activity is
        // created.
        StubServer.ensureStarted();
        // Every media source reports a duration of 600000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Used when no -Dsteps property is given.
        String steps = System.getProperty("steps", "wait 1500;shot");
        for (String step : steps.split(";")) {
            step = step.trim();
            // Skips empty pieces, such as the one after a trailing ';'.
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            run(step);
            play(300);
            print();
        }
    }

    private void run(String step) throws Exception {
        // The limit of 3 keeps spaces in the last word: "type name Ann Lee" gives w[2] = "Ann
        // Lee".
        String[] w = step.split(" ", 3);
        Application app = RuntimeEnvironment.getApplication();
        switch (w[0]) {
            case "wait": play(Long.parseLong(w[1])); break;
            case "type": ((EditText) find(w[1])).setText(w[2]); break;
            // Dropping the six characters of "click " keeps the whole label, so "click Sign in"
            // looks up "Sign in".
            case "click": click(find(step.substring(6))); break;
            case "grant":
            case "deny":
                boolean granted = w[0].equals("grant");
                // Granting also records the permission in the application, so later permission
                // checks see it; deny leaves it ungranted.
                if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // the answer to the app's request, as the permission screen gives it
                shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
                break;
            case "offline":
                // With no active network info, the connectivity manager reports no connection. No
                // step brings the network back.
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                break;
            case "back": activity.onBackPressed(); break;
            case "relaunch": // the app again from the launcher, with what it stored
                // The new instance runs in the same application and files dir, so whatever was
                // stored is read again. The previous activity is not finished here.
                activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).setup().get();
                break;
            case "touch": touch(find(step.substring(6))); break;
            // Scrolls by the view's own height, so a list 500 px tall moves 500 px.
            case "scroll": find(w[1]).scrollBy(0, find(w[1]).getHeight()); break; // a list or grid, one screen down
            case "shot": shot(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs the main looper and the clock for MS milliseconds, following started activities and services. */
    private void play(long ms) throws Exception {
        // Time advances in 50 ms slices, rounded up: wait 1500 runs 30 slices, and wait 120 runs 3
        // slices, which is 150 ms.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real sleep gives other threads, such as network callbacks, time to post their
            // results before the next idle.
            Thread.sleep(20);
            follow();
            turn();
            frame();
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // started services run and show as running to the ActivityManager until they are stopped
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // Starts without an explicit component cannot be mapped to a class and are dropped.
            if (next.getComponent() == null) continue;
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name))
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create());
            services.get(name).withIntent(next).startCommand(0, 1);
            System.out.println("== service started: " + name);
        }
        // A stop destroys the service and forgets it. A stop for a class never started here is
        // skipped.
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<?> s = next.getComponent() == null ? null : services.remove(next.getComponent().getClassName());
            if (s == null) continue;
            s.destroy();
            System.out.println("== service stopped: " + next.getComponent().getClassName());
        }
        // Rebuilt on every slice, so code that asks the ActivityManager for running services sees
        // exactly the started services that are not yet stopped.
        java.util.List<ActivityManager.RunningServiceInfo> running = new java.util.ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            running.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
        // The activity's own queue is checked before the application's. Only one started activity
        // is followed per slice; any others wait for later slices.
        next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        if (next == null) return;
        // Implicit intents, such as a browser view or the permission screen, are printed but not
        // opened.
        if (next.getComponent() == null) {
            System.out.println("== intent: " + next.getAction() + " " + next.getData() + " " + next.getExtras());
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) permissionRequest = next;
            return;
        }
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Later steps act on the new screen. Back only acts on whichever screen is current.
        activity = Robolectric.buildActivity(c, next).setup().get();
        System.out.println("== screen: " + c.getSimpleName());
    }

    private View find(String what) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = null;
        // The showing dialog is searched first, so its buttons win over screen views with the same
        // text.
        if (d != null && d.isShowing()) v = find(d.getWindow().getDecorView(), what);
        if (v == null) v = find(activity.getWindow().getDecorView(), what);
        if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        return v;
    }

    private View find(View v, String what) {
        // Skips the whole subtree of a GONE or INVISIBLE view.
        if (v.getVisibility() != View.VISIBLE) return null;
        int id = v.getId();
        // IDs above 0x7f000000 lie in the app package's resource range, so an ID declared as
        // @+id/login matches "login".
        if (id != View.NO_ID && id > 0x7f000000 && v.getResources().getResourceEntryName(id).equals(what)) return v;
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(what)) return v;
        if (what.equalsIgnoreCase(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                // A match that cannot take clicks itself is handed up to its nearest clickable
                // ancestor, such as a row holding a label.
                if (f != null) return f.isClickable() || !(f.getParent() instanceof View) ? f : clickable(f);
            }
        }
        return null;
    }

    private View clickable(View v) {
        View p = v;
        // Climbing stops at a child of an AdapterView, so a list item is returned rather than the
        // list itself.
        while (p != null && !p.isClickable() && p.getParent() instanceof View && !(p.getParent() instanceof AdapterView))
            p = (View) p.getParent();
        // If no clickable ancestor or list item is found, the matched view itself is returned.
        return p != null && (p.isClickable() || p.getParent() instanceof AdapterView) ? p : v;
    }

    /** A tap; on an item of a list or grid, through its AdapterView, as a touch would. */
    private void click(View v) {
        if (!(v.getParent() instanceof AdapterView)) {
            v.performClick();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        // Works out the item's adapter position, so the listener gets the same position and id
        // that a real tap would.
        int n = list.getPositionForView(v);
        list.performItemClick(v, n, list.getItemIdAtPosition(n));
    }

    /** Draws the screen as the device does each frame, so animations that run on drawing (a drawer's slide) go on. */
    private void frame() {
        View root = activity.getWindow().getDecorView();
        // The decor view has width 0 until it is laid out, and there is nothing to draw before
        // that.
        if (root.getWidth() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight())
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
    }

    /** The device turns as the screen asks (setRequestedOrientation); the activity handles the change. */
    private void turn() {
        int want = activity.getRequestedOrientation(), now = activity.getResources().getConfiguration().orientation;
        // Only explicit landscape or portrait requests turn the device. Any other requested value
        // keeps the current orientation.
        int to = want == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE
                : want == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT : now;
        if (to == now) return;
        // The qualifiers swap width and height, so 360x640 dp becomes 640x360 dp.
        RuntimeEnvironment.setQualifiers(to == Configuration.ORIENTATION_LANDSCAPE ? "w640dp-h360dp-land-xhdpi" : "w360dp-h640dp-port-xhdpi");
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        System.out.println("== turned " + (to == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
    }

    /** A finger's tap on the middle of a view, through the window as the touch screen gives it. */
    private void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle of the view in window coordinates: a 200x40 view at (20,100) is tapped at
        // (120,120).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes a short tap
        // rather than a drag.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void print() {
        StringBuilder sb = new StringBuilder("screen " + activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("\n  dialog:");
            texts(d.getWindow().getDecorView(), sb);
        }
        Toast t = ShadowToast.getLatestToast();
        // The latest toast shown may be printed again by later steps.
        if (t != null) sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        System.out.println(sb);
    }

    private void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing, which keeps the line readable.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof android.webkit.WebView) { // the page it was asked to load, or the HTML it was given
            org.robolectric.shadows.ShadowWebView w = shadowOf((android.webkit.WebView) v);
            // The loaded URL is preferred. When neither a URL nor data was loaded, it prints null.
            sb.append(" [web ").append(w.getLastLoadedUrl() != null || w.getLastLoadDataWithBaseURL() == null
                    ? w.getLastLoadedUrl() : w.getLastLoadDataWithBaseURL().data).append(']');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private void shot() throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1, because createBitmap rejects a width or height of 0 when the
        // screen is not laid out yet.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is drawn on the same canvas over the screen, starting at the canvas origin.
        if (d != null && d.isShowing()) d.getWindow().getDecorView().draw(c);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names look like 03-MainActivity.png: the shot number, then the screen.
        File f = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + f);
    }
}
