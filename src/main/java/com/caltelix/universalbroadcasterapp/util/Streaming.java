package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Streaming {

    @SerializedName("stream")
    @Expose
    private String stream;

    public String getStream() {
        return stream;
    }
}
