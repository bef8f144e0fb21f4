/*
 * Holds one reload package: int id and amount, and description, mode and isp as text. Id and
 * description can be set but have no getters, so callers can read back only amount, mode and isp.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

public class PKG_MODEL {
    private int id, amount;
    private String description, mode, isp;

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
