/*
 * Gson model of one feed page. getItems returns the list field itself, not a copy, and setItems
 * replaces that list with whatever list the caller passes.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the photo gallery feed. */
public class Instagram {

    @SerializedName("items")
    @Expose
    private List<InstaItem> items;

    public List<InstaItem> getItems() {
        return items;
    }

    public void setItems(List<InstaItem> items) {
        this.items = items;
    }
}
