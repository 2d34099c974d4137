package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceId implements Parcelable {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public ResourceId() {
    }

    protected ResourceId(Parcel in) {
        videoId = in.readString();
    }

    public static final Creator<ResourceId> CREATOR = new Creator<ResourceId>() {
        @Override
        public ResourceId createFromParcel(Parcel in) {
            return new ResourceId(in);
        }

        @Override
        public ResourceId[] newArray(int size) {
            return new ResourceId[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
    }
}
