package com.braneto.sinhalastickersforwhatsapp.Reloads;

/**
 * Answer of sendReload.php, e.g. {"result":"Reload Submitted"}.
 */
public class ServerResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
