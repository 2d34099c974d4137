/*
 * Holds the week's list of ProgramDay entries and parcels it as a typed list; it is the object Epg
 * carries.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The programme guide: data holds one entry per day, Sunday first. */
public class Programs implements Parcelable {

    /**
     * Index 0 is Sunday, so a Channel's today value maps to index today minus 1; for example,
     * today 3 selects index 2. A list shorter than seven days makes the later indexes throw.
     */
    @SerializedName("data")
    @Expose
    private List<ProgramDay> data;

    public Programs() {
    }

    protected Programs(Parcel in) {
        // ProgramDay.CREATOR rebuilds each day, and each day in turn reads back its own Detail
        // list.
        data = in.createTypedArrayList(ProgramDay.CREATOR);
    }

    public static final Creator<Programs> CREATOR = new Creator<Programs>() {
        @Override
        public Programs createFromParcel(Parcel in) {
            return new Programs(in);
        }

        @Override
        public Programs[] newArray(int size) {
            return new Programs[size];
        }
    };

    public List<ProgramDay> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
