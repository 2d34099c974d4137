package com.caltelix.universalbroadcasterapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
 * | grant | deny | offline | back | shot. After each step it prints the screen's visible texts, and shot saves a
 * PNG of the screen (with its dialog) to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private Activity activity;
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        String steps = System.getProperty("steps", "wait 1500;shot");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            run(step);
            play(300);
            print();
        }
    }

    private void run(String step) throws Exception {
        String[] w = step.split(" ", 3);
        Application app = RuntimeEnvironment.getApplication();
        switch (w[0]) {
            case "wait": play(Long.parseLong(w[1])); break;
            case "type": ((EditText) find(w[1])).setText(w[2]); break;
            case "click": find(step.substring(6)).performClick(); break;
            case "grant":
            case "deny":
                boolean granted = w[0].equals("grant");
                if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
                break;
            case "offline":
                shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                break;
            case "back": activity.onBackPressed(); break;
            case "shot": shot(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs the main looper and the clock for MS milliseconds, following started activities and services. */
    private void play(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            follow();
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildService(c, next).create().startCommand(0, 1);
            System.out.println("== service started: " + c.getSimpleName());
        }
        next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        if (next == null) return;
        if (next.getComponent() == null) {
            System.out.println("== intent: " + next.getAction() + " " + next.getData() + " " + next.getExtras());
            return;
        }
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        activity = Robolectric.buildActivity(c, next).setup().get();
        System.out.println("== screen: " + c.getSimpleName());
    }

    private View find(String what) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = null;
        if (d != null && d.isShowing()) v = find(d.getWindow().getDecorView(), what);
        if (v == null) v = find(activity.getWindow().getDecorView(), what);
        if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        return v;
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int id = v.getId();
        if (id != View.NO_ID && id > 0x7f000000 && v.getResources().getResourceEntryName(id).equals(what)) return v;
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(what)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f.isClickable() || !(f.getParent() instanceof View) ? f : clickable(f);
            }
        }
        return null;
    }

    private View clickable(View v) {
        View p = v;
        while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
        return p != null && p.isClickable() ? p : v;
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
        if (t != null) sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        System.out.println(sb);
    }

    private void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private void shot() throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.getWindow().getDecorView().draw(c);
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + f);
    }
}
