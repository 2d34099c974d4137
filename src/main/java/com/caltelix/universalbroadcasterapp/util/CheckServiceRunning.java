/*
 * Walks the list of running services that ActivityManager returns and compares each one's class
 * name with the class asked for.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Asks the system whether one of the app's services is running.
 */
public class CheckServiceRunning {

    private final Context context;

    public CheckServiceRunning(Context context) {
        this.context = context;
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list; since API 26 the system returns only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched on the fully qualified class name alone; the package the running service
            // belongs to is not compared.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
