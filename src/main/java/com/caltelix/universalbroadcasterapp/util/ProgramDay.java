/*
 * One day of the guide as a list of Detail entries, parsed by Gson and parcelled as a typed list
 * so it can travel inside a Channel.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramDay implements Parcelable {

    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    public ProgramDay() {
    }

    protected ProgramDay(Parcel in) {
        // Detail.CREATOR rebuilds each entry in the order written; null stays null and empty stays
        // empty.
        detail = in.createTypedArrayList(Detail.CREATOR);
    }

    public static final Creator<ProgramDay> CREATOR = new Creator<ProgramDay>() {
        @Override
        public ProgramDay createFromParcel(Parcel in) {
            return new ProgramDay(in);
        }

        @Override
        public ProgramDay[] newArray(int size) {
            return new ProgramDay[size];
        }
    };

    public List<Detail> getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entries are written without their class names, so reading them back must use
        // Detail.CREATOR.
        dest.writeTypedList(detail);
    }
}
