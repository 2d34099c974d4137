/*
 * Wrapper that sits between a Channel and its Programs, matching the JSON nesting of programs
 * under epg, and parcels just that one nested object.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Epg implements Parcelable {

    @SerializedName("programs")
    @Expose
    private Programs programs;

    public Epg() {
    }

    protected Epg(Parcel in) {
        // The Programs class loader is passed so that Parcel can find the nested CREATOR when the
        // object is unpacked; a null programs comes back as null.
        programs = in.readParcelable(Programs.class.getClassLoader());
    }

    public static final Creator<Epg> CREATOR = new Creator<Epg>() {
        @Override
        public Epg createFromParcel(Parcel in) {
            return new Epg(in);
        }

        @Override
        public Epg[] newArray(int size) {
            return new Epg[size];
        }
    };

    public Programs getPrograms() {
        return programs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(programs, flags);
    }
}
