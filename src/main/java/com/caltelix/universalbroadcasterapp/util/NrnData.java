/*
 * Gson model of the data object of a categories feed; it holds only the sidenav list, which is
 * null when the key is absent.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NrnData {

    @SerializedName("sidenav")
    @Expose
    private List<Sidenav> sidenav;

    public List<Sidenav> getSidenav() {
        return sidenav;
    }
}
