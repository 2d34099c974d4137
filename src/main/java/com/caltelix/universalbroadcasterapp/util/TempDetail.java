package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** Template part of the status reply: which home screen to open ("nav", "tab" or "nitv"). */
public class TempDetail extends RealmObject {

    @SerializedName("layout_type")
    @Expose
    private String layoutType;

    public String getLayoutType() {
        return layoutType;
    }
}
