package com.braneto.sinhalastickersforwhatsapp.ReloadEvents;

import com.braneto.sinhalastickersforwhatsapp.Reloads.ServerResponse;

/**
 * Posted on the Reloads bus with the server's answer to a reload request.
 */
public class ServerEvent {
    private final ServerResponse serverResponse;

    public ServerEvent(ServerResponse serverResponse) {
        this.serverResponse = serverResponse;
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }
}
