/*
 * Gson model of one article. Every field is a string copied as the server sent it, and only date
 * has a setter, so callers can replace it with a reformatted value.
 */
package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One news article of a feed; date is yyyy-MM-dd..., linkhtml the article's detail feed, url its web page. */
public class NewsDatum {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Kept unparsed; once a caller writes a new value through setDate, the original text is gone.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("linkhtml")
    @Expose
    private String linkhtml;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * tags is one string, not a list; splitting it on any separator is left to whoever reads it.
     */
    @SerializedName("tags")
    @Expose
    private String tags;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLinkhtml() {
        return linkhtml;
    }

    public String getUrl() {
        return url;
    }

    public String getTags() {
        return tags;
    }
}
