/*
 * Gson and Parcelable model for one guide entry; writeToParcel writes name then start, and the
 * Parcel constructor reads them back in that order.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One programme of a day's guide; start is its start time (HH:mm). */
public class Detail implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw string from the server; nothing here parses it, so an ill-formed time only
     * surfaces where a caller parses it.
     */
    @SerializedName("start")
    @Expose
    private String start;

    /**
     * The empty constructor lets Gson build instances; the Parcel constructor is used only by
     * CREATOR.
     */
    public Detail() {
    }

    protected Detail(Parcel in) {
        name = in.readString();
        start = in.readString();
    }

    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(start);
    }
}
