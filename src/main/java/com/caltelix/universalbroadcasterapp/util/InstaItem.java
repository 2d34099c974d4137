package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One post of the gallery feed; its id is the max_id for the next page. */
public class InstaItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("images")
    @Expose
    private Images images;
    @SerializedName("caption")
    @Expose
    private Caption caption;

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    public Caption getCaption() {
        return caption;
    }
}
