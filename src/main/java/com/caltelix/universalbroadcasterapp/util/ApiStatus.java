/*
 * Gson maps the status reply onto these fields, and as a RealmObject the same class is what Realm
 * stores. Realm's generated proxies override the getters, so callers read the fields through them
 * rather than directly.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** Reply of the broadcaster's status check for a User ID (status 1 = accepted); cached in Realm. */
public class ApiStatus extends RealmObject {

    /**
     * Boxed: null when the reply omits it, so compare it with a null-safe equals instead of
     * unboxing it.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Both URLs are kept exactly as the server sends them; nothing here checks or parses them.
     */
    @SerializedName("splash_url")
    @Expose
    private String splashUrl;
    @SerializedName("terms_and_condition_url")
    @Expose
    private String termsAndConditionUrl;
    @SerializedName("temp_detail")
    @Expose
    private TempDetail tempDetail;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public TempDetail getTempDetail() {
        return tempDetail;
    }
}
