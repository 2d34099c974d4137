/*
 * Root Gson model of the broadcaster's main data: menus, templates, info, general settings, live
 * channels, news sources, radio, video on demand, movies, ads and the update flag. It has getters
 * only and no setters, and each list is returned as the object Gson built, not a copy.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The broadcaster's main data (api/broadcasters/{user_id}/newapilist). */
public class MainData {

    @SerializedName("menus")
    @Expose
    private List<Menu> menus;
    @SerializedName("templates")
    @Expose
    private Templates templates;
    @SerializedName("info")
    @Expose
    private Info info;
    @SerializedName("general")
    @Expose
    private General general;
    /**
     * Channel, News and Movie are Parcelable; Menu, Info, General and Radio are not, so only the
     * former can be put into an Intent or a Bundle directly.
     */
    @SerializedName("channels")
    @Expose
    private List<Channel> channels;
    @SerializedName("news")
    @Expose
    private List<News> news;
    @SerializedName("radio")
    @Expose
    private Radio radio;
    @SerializedName("vod")
    @Expose
    private Vod vod;
    @SerializedName("movies")
    @Expose
    private Movies movies;
    @SerializedName("ads")
    @Expose
    private Ads ads;
    /**
     * Boxed: null when the key is missing, which is distinct from false.
     */
    @SerializedName("update_available")
    @Expose
    private Boolean updateAvailable;

    public List<Menu> getMenus() {
        return menus;
    }

    public Templates getTemplates() {
        return templates;
    }

    public Info getInfo() {
        return info;
    }

    public General getGeneral() {
        return general;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<News> getNews() {
        return news;
    }

    public Radio getRadio() {
        return radio;
    }

    public Vod getVod() {
        return vod;
    }

    public Movies getMovies() {
        return movies;
    }

    public Ads getAds() {
        return ads;
    }

    public Boolean getUpdateAvailable() {
        return updateAvailable;
    }
}
