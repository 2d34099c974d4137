/*
 * Gson model of the general section of the broadcaster data; it maps only the
 * current_timestamp_url key, as a string.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class General {

    @SerializedName("current_timestamp_url")
    @Expose
    private String currentTimestampUrl;

    public String getCurrentTimestampUrl() {
        return currentTimestampUrl;
    }
}
