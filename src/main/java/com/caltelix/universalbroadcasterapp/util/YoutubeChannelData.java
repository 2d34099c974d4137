/*
 * Gson fills the items list from the "items" array of a playlists list response, and getItems
 * hands that list back unchanged.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** YouTube Data API v3 playlists list response. */
public class YoutubeChannelData {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
