/*
 * Gson fills id and title from the JSON names shown; only title has a getter, used for
 * HomeActivity's rows.
 */
package com.braneto.sinhalastickersforwhatsapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker category, e.g. {"id":1,"title":"Funny"}.
 */
public class CategoryApi {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
