/*
 * Gson target for a post's caption object; only its text key is mapped, and any other keys are
 * ignored.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Caption {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
