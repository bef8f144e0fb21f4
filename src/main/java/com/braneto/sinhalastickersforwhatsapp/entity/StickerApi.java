package com.braneto.sinhalastickersforwhatsapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One sticker of a pack: thumbnail and full image URLs.
 */
public class StickerApi {
    @SerializedName("image_file_thum")
    private String imageFileThum;
    @SerializedName("image_file")
    private String imageFile;

    public String getImageFileThum() {
        return imageFileThum;
    }

    public String getImageFile() {
        return imageFile;
    }
}
