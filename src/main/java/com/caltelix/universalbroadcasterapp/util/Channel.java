/*
 * Gson model of a live channel that can also travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order: name,
 * logo, streamUrl, today, epg. The two must change together, or every field after the change
 * shifts when it is read back.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A live channel; today is the server's day of the week, 1 = Sunday. */
public class Channel implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
    @SerializedName("today")
    @Expose
    private Integer today;
    @SerializedName("epg")
    @Expose
    private Epg epg;

    public Channel() {
    }

    protected Channel(Parcel in) {
        name = in.readString();
        logo = in.readString();
        streamUrl = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null today survives the
        // round trip; readInt would not.
        today = (Integer) in.readValue(Integer.class.getClassLoader());
        // Epg nests Programs, ProgramDay and Detail, and each is parcelled in turn; a null epg is
        // written and read back as null.
        epg = in.readParcelable(Epg.class.getClassLoader());
    }

    /**
     * Parcel finds CREATOR by reflection, so it must stay public, static, final and named exactly
     * CREATOR.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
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

    public Integer getToday() {
        return today;
    }

    public Epg getEpg() {
        return epg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(streamUrl);
        dest.writeValue(today);
        dest.writeParcelable(epg, flags);
    }
}
