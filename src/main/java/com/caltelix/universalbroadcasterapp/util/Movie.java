/*
 * Gson model of one movie, made Parcelable so lists of movies can be passed between screens. The
 * Parcel constructor reads name, logo and streamUrl in the order writeToParcel writes them, so a
 * new field must be added at the same position in both.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Movie implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;

    public Movie() {
    }

    protected Movie(Parcel in) {
        name = in.readString();
        logo = in.readString();
        streamUrl = in.readString();
    }

    /**
     * Movies reaches this through createTypedArrayList and writeTypedList, so it must stay public
     * static final.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(streamUrl);
    }
}
