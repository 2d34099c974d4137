/*
 * Gson model of a post's images object; only the standard_resolution rendition is mapped, and it
 * is null when that key is absent.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    @SerializedName("standard_resolution")
    @Expose
    private StandardResolution standardResolution;

    public StandardResolution getStandardResolution() {
        return standardResolution;
    }
}
