/*
 * Gson model of the broadcaster's info section: a logo, a web link, whether that link may be used,
 * and a description.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    @SerializedName("app_logo")
    @Expose
    private String appLogo;
    @SerializedName("web_link")
    @Expose
    private String webLink;
    /**
     * Boxed Boolean: null if the server omits it, so unboxing it directly in an if would throw a
     * NullPointerException.
     */
    @SerializedName("web_link_usable")
    @Expose
    private Boolean webLinkUsable;
    @SerializedName("description")
    @Expose
    private String description;

    public String getAppLogo() {
        return appLogo;
    }

    public String getWebLink() {
        return webLink;
    }

    public Boolean getWebLinkUsable() {
        return webLinkUsable;
    }

    public String getDescription() {
        return description;
    }
}
