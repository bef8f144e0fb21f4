package com.braneto.sinhalastickersforwhatsapp;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.braneto.sinhalastickersforwhatsapp";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "5.5.3";
    public static final int VERSION_CODE = 3104;

    public static final String CONTENT_PROVIDER_AUTHORITY = APPLICATION_ID + '.' + "provider.StickerContentProvider";
}
