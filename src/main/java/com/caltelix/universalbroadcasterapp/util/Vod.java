package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** YouTube channel id of the video section and the playlist shown as recent videos. */
public class Vod {

    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("featured_playlist")
    @Expose
    private String featuredPlaylist;

    public String getChannel() {
        return channel;
    }

    public String getFeaturedPlaylist() {
        return featuredPlaylist;
    }
}
