package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A news categories feed: its sidenav lists the categories. */
public class NewsNrn {

    @SerializedName("data")
    @Expose
    private NrnData data;

    public NrnData getData() {
        return data;
    }
}
