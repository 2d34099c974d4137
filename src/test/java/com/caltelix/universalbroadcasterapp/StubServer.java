package com.caltelix.universalbroadcasterapp;

import android.os.Looper;

import com.caltelix.universalbroadcasterapp.apilist.ApiListInterface;
import com.caltelix.universalbroadcasterapp.apilist.ApiListPresImpl;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.util.MainData;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stubs server (stubs/server) once, in its own JVM, and waits on the main looper. */
public final class StubServer {
    private static Process process;

    private StubServer() {
    }

    public static synchronized void ensureStarted() throws Exception {
        if (listening()) return;
        String java = System.getProperty("java.home") + "/bin/java";
        // the test class path holds Gson, which the server reads its data with
        ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "stubs/server/Server.java")
                .redirectErrorStream(true).redirectOutput(new File("target/stubs-server.log"));
        // the certificate goes where this JVM's trust store setting points
        pb.environment().put("STUBS_TLS", new File(System.getProperty("javax.net.ssl.trustStore")).getParent());
        process = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long deadline = System.currentTimeMillis() + 60000;
        while (!listening()) {
            if (!process.isAlive() || System.currentTimeMillis() > deadline)
                throw new IllegalStateException("stubs server did not start: see target/stubs-server.log");
            Thread.sleep(200);
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fetches a broadcaster's main data from the stubs server through the app's own ApiListPresImpl and
     * keeps it where the screens read it (MainActivity.mainData), as the login does.
     */
    public static MainData mainData(String userId) throws Exception {
        ensureStarted();
        final MainData[] got = new MainData[1];
        new ApiListPresImpl(new ApiListInterface.ApiListView() {
            @Override
            public void setMainData(MainData mainData) {
                got[0] = mainData;
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void onError(String message) {
            }
        }).getMainData(userId, "1.0");
        if (!waitFor(() -> got[0] != null, 20000)) throw new IllegalStateException("no main data for " + userId);
        MainActivity.mainData = got[0];
        return got[0];
    }

    /** Runs the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.call();
    }
}
