/*
 * Gson model of one YouTube resource and its snippet, also Parcelable so it can be passed between
 * Android components. The Parcel constructor reads etag, id and snippet in exactly the order
 * writeToParcel writes them.
 */
package com.caltelix.universalbroadcasterapp.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A YouTube playlist or playlistItem resource. */
public class Item implements Parcelable {

    @SerializedName("etag")
    @Expose
    private String etag;
    /**
     * For a playlist this is the playlist id; for a playlistItem it is the item's own id, not the
     * video's.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public Item() {
    }

    protected Item(Parcel in) {
        etag = in.readString();
        id = in.readString();
        // A null snippet round-trips as null; the Snippet class loader lets Parcel find Snippet's
        // CREATOR.
        snippet = in.readParcelable(Snippet.class.getClassLoader());
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getEtag() {
        return etag;
    }

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(etag);
        dest.writeString(id);
        dest.writeParcelable(snippet, flags);
    }
}
