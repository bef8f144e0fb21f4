/*
 * Carries a pack's seventeen text fields and its sticker list across a Parcel. writeToParcel
 * writes the strings from one array in a fixed order, then the stickers through Sticker's own
 * parcel code. The Parcel constructor reads the strings straight into the main constructor and
 * then reads the list. The main constructor leaves stickers unset, so it stays null until
 * setStickers is called.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneto.sinhalastickersforwhatsapp.entity.PackApi;

import java.util.List;

/**
 * A sticker pack with its stickers, passed to StickerDetailsActivity in the "stickerpack" extra.
 * packApi, the pack as the API sent it, stays out of the parcel.
 */
public class StickerPack implements Parcelable {
    /**
     * The order of these names is the parcel order. The constructor parameters and the array in
     * writeToParcel repeat it, and all three must stay in step when a field is added.
     */
    private String identifier, name, publisher, trayImageFile, trayImageUrl, size, downloads,
            premium, trusted, created, user, userimage, userid, publisherEmail, publisherWebsite,
            privacyPolicyWebsite, licenseAgreementWebsite;
    private List<Sticker> stickers;
    /**
     * Because this field is not parcelled, a pack rebuilt from a parcel has packApi null, whatever
     * the sender had set.
     */
    public PackApi packApi;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String trayImageUrl, String size, String downloads, String premium,
                       String trusted, String created, String user, String userimage, String userid,
                       String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                       String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.trayImageUrl = trayImageUrl;
        this.size = size;
        this.downloads = downloads;
        this.premium = premium;
        this.trusted = trusted;
        this.created = created;
        this.user = user;
        this.userimage = userimage;
        this.userid = userid;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    protected StickerPack(Parcel in) {
        // Java evaluates these arguments left to right, so the seventeen reads land in parameter
        // order, matching the write order.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
        // The list follows the strings in the parcel; a null list was written as null and reads
        // back null.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageUrl() {
        return trayImageUrl;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String value : new String[]{identifier, name, publisher, trayImageFile, trayImageUrl,
                size, downloads, premium, trusted, created, user, userimage, userid, publisherEmail,
                publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite}) {
            dest.writeString(value);
        }
        // Each sticker is written by Sticker.writeToParcel and read back through Sticker.CREATOR
        // above.
        dest.writeTypedList(stickers);
    }
}
