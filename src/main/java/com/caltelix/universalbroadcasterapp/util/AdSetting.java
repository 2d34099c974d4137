/*
 * Holds one ad network's settings as Gson parses them from the ads section: whether banner and
 * full-screen ads are on, their codes, and a priority.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Codes are the AdMob unit ids, or for nitv the ad image URLs. */
public class AdSetting {

    /**
     * Boolean wrappers: a key missing from the JSON leaves the field null, so callers must check
     * for null before unboxing.
     */
    @SerializedName("banner_status")
    @Expose
    private Boolean bannerStatus;
    @SerializedName("banner_code")
    @Expose
    private String bannerCode;
    @SerializedName("full_status")
    @Expose
    private Boolean fullStatus;
    @SerializedName("full_code")
    @Expose
    private String fullCode;
    /**
     * Integer, not int, so an absent priority is null rather than 0.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

    public Boolean getBannerStatus() {
        return bannerStatus;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public Boolean getFullStatus() {
        return fullStatus;
    }

    public String getFullCode() {
        return fullCode;
    }

    public Integer getPriority() {
        return priority;
    }
}
