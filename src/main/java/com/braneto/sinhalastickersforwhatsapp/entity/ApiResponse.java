package com.braneto.sinhalastickersforwhatsapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sticker API's write calls, e.g. {"code":200,"message":"..."}.
 */
public class ApiResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
}
