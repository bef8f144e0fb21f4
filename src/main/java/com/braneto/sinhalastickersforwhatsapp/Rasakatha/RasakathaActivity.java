package com.braneto.sinhalastickersforwhatsapp.Rasakatha;

import com.braneto.sinhalastickersforwhatsapp.BihidoraNew.BihidoraActivity;

/**
 * The Rasakatha web section: the Bihidora screen showing the page at the remote setting
 * dashboard_rasakatha_url.
 */
public class RasakathaActivity extends BihidoraActivity {
    public static String dashboard_rasakatha_url = "dashboard_rasakatha_url";

    {
        urlKey = dashboard_rasakatha_url;
        title = "Rasakatha";
    }
}
