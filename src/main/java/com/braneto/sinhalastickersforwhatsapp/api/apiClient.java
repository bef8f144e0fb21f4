package com.braneto.sinhalastickersforwhatsapp.api;

import android.content.Context;
import android.content.SharedPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class apiClient {

    /**
     * Retrofit client of the sticker API, at the remote setting ADMIN_PANEL_API_URL that
     * SplashActivity saves in the REMOTE_DATA preferences.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(remoteData().getString("ADMIN_PANEL_API_URL", ""))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The REMOTE_DATA preferences, reached through the running application because the callers
     * pass no Context.
     */
    public static SharedPreferences remoteData() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
