/*
 * Writes itself into a Parcel as three strings followed by the emoji list, and the Parcel
 * constructor reads them back in that same order. CREATOR is how Android, and StickerPack's typed
 * list, rebuild each instance.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of a pack: its thumbnail and image URLs, the local file name and its emojis.
 * Kept in Hawk (as JSON) and carried inside a StickerPack.
 */
public class Sticker implements Parcelable {
    private String imageFileThum;
    private String imageFileUrl;
    private String imageFileName;
    private List<String> emojis;

    public Sticker(String imageFileThum, String imageFileUrl, String imageFileName, List<String> emojis) {
        this.imageFileThum = imageFileThum;
        this.imageFileUrl = imageFileUrl;
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two lines here would silently swap
     * the URL and file name fields.
     */
    protected Sticker(Parcel in) {
        imageFileThum = in.readString();
        imageFileUrl = in.readString();
        imageFileName = in.readString();
        // A null emoji list was written as null and comes back null, not empty.
        emojis = in.createStringArrayList();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public String getImageFileThum() {
        return imageFileThum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileThum);
        dest.writeString(imageFileUrl);
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
    }
}
