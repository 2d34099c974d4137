/*
 * Gson wrapper around the data array of movies, parcelled as a typed list of Movie.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Movies implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Movie> data;

    public Movies() {
    }

    protected Movies(Parcel in) {
        // createTypedArrayList rebuilds each element with Movie.CREATOR; a list written as null
        // comes back null, and an empty list comes back empty.
        data = in.createTypedArrayList(Movie.CREATOR);
    }

    public static final Creator<Movies> CREATOR = new Creator<Movies>() {
        @Override
        public Movies createFromParcel(Parcel in) {
            return new Movies(in);
        }

        @Override
        public Movies[] newArray(int size) {
            return new Movies[size];
        }
    };

    public List<Movie> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count, then each Movie without its class name, which is why reading has to
        // name Movie.CREATOR explicitly.
        dest.writeTypedList(data);
    }
}
