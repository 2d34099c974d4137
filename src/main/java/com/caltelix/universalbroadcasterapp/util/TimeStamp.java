package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeStamp {

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }
}
