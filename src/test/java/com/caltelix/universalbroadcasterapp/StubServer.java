package com.caltelix.universalbroadcasterapp;

import android.os.Looper;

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
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "stubs/server/Server.java")
                .redirectErrorStream(true).redirectOutput(new File("target/stubs-server.log")).start();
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
