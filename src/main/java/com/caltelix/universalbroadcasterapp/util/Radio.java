/*
 * Gson model of the radio section: a logo and a stream url, each null when the server leaves its
 * key out.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Radio {

    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("url")
    @Expose
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
