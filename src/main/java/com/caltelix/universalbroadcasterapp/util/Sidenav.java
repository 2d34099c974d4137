package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One news category: its title and the URL of its news list. */
public class Sidenav {

    @SerializedName("menu_title")
    @Expose
    private String menuTitle;
    @SerializedName("link")
    @Expose
    private String link;

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getLink() {
        return link;
    }
}
