package com.braneto.sinhalastickersforwhatsapp.Manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app settings (rating state, login flag, ad ids) kept in the "PrefManager" shared preferences.
 */
public class PrefManager {

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("PrefManager", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    /**
     * Never null: a key that was never set reads as "".
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }
}
