/*
 * Gson model of a news source and its list of Source feeds, also Parcelable so it can be handed to
 * another screen. The parcel carries name, logo, link and then the sources list, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A news source: home is its categories feed, recent its recent-news feed; a non-empty link is shown as a web page instead. */
public class News implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Source must itself be Parcelable, since writeTypedList calls each element's writeToParcel.
     */
    @SerializedName("sources")
    @Expose
    private List<Source> sources;

    public News() {
    }

    protected News(Parcel in) {
        name = in.readString();
        logo = in.readString();
        link = in.readString();
        // Source.CREATOR rebuilds each element; a null list stays null and an empty one stays
        // empty.
        sources = in.createTypedArrayList(Source.CREATOR);
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public List<Source> getSources() {
        return sources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(link);
        dest.writeTypedList(sources);
    }
}
