package com.braneto.sinhalastickersforwhatsapp.ReloadEvents;

/**
 * Posted on a bus when a request could not be answered.
 */
public class ErrorEvent {
    private final String errorMsg;

    public ErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
