/*
 * Maps the active network that ConnectivityManager reports onto the three constants below.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells which kind of network the device is on. Callers treat only TYPE_WIFI and TYPE_MOBILE as
 * online.
 */
public class NetworkUtil {

    /**
     * These values belong to this class and do not match ConnectivityManager's own type numbers.
     */
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case falls
        // through to TYPE_NOT_CONNECTED.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // A connected network of any other type, such as Ethernet or Bluetooth, also yields
            // TYPE_NOT_CONNECTED.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }
}
