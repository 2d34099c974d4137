package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Banner and full-screen ad settings of AdMob and of the broadcaster's own (nitv) image ads. */
public class Ads {

    @SerializedName("admob")
    @Expose
    private AdSetting admob;
    @SerializedName("nitv")
    @Expose
    private AdSetting nitv;

    public AdSetting getAdmob() {
        return admob;
    }

    public AdSetting getNitv() {
        return nitv;
    }
}
