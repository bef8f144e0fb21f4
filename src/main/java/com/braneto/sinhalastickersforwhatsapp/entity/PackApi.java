/*
 * Read-only value object that Gson fills by reflection. Each field takes the JSON key named in its
 * SerializedName, so the Java names can differ, e.g. "tray_image_file" lands in trayImageFile.
 * There are no setters or constructor, and keys the reply lacks leave their fields null.
 */
package com.braneto.sinhalastickersforwhatsapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A sticker pack as the sticker API sends it (GET packs/{id}).
 */
public class PackApi {
    /**
     * An Integer rather than an int, so a missing identifier stays null; unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("identifier")
    private Integer identifier;
    @SerializedName("name")
    private String name;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("tray_image_file")
    private String trayImageFile;
    /**
     * size and downloads arrive as text, so callers parse them if they need numbers.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("downloads")
    private String downloads;
    @SerializedName("premium")
    private String premium;
    @SerializedName("trusted")
    private String trusted;
    @SerializedName("created")
    private String created;
    @SerializedName("user")
    private String user;
    @SerializedName("userimage")
    private String userimage;
    @SerializedName("userid")
    private String userid;
    @SerializedName("publisher_email")
    private String publisherEmail;
    @SerializedName("publisher_website")
    private String publisherWebsite;
    @SerializedName("privacy_policy_website")
    private String privacyPolicyWebsite;
    @SerializedName("license_agreement_website")
    private String licenseAgreementWebsite;
    /**
     * Gson builds this list from the JSON array, one StickerApi per element, in reply order.
     */
    @SerializedName("stickers")
    private List<StickerApi> stickers;

    public Integer getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public String getSize() {
        return size;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getPremium() {
        return premium;
    }

    public String getTrusted() {
        return trusted;
    }

    public String getCreated() {
        return created;
    }

    public String getUser() {
        return user;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getUserid() {
        return userid;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public String getPublisherWebsite() {
        return publisherWebsite;
    }

    public String getPrivacyPolicyWebsite() {
        return privacyPolicyWebsite;
    }

    public String getLicenseAgreementWebsite() {
        return licenseAgreementWebsite;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public List<StickerApi> getStickers() {
        return stickers;
    }
}
