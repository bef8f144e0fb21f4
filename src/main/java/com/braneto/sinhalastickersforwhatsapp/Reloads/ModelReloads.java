/*
 * Plain holder with a no-argument constructor and a getter and setter for each of its seven text
 * fields, so it can be filled property by property.
 */
package com.braneto.sinhalastickersforwhatsapp.Reloads;

/**
 * A reload record from the "Reload" node; every value is kept as text (time in epoch ms).
 */
public class ModelReloads {
    private String uid;
    private String email;
    /**
     * id is text here, unlike the int ids of the other reload models.
     */
    private String id;
    private String phone;
    private String amount;
    /**
     * Compare times by parsing them to long: as text, "999" sorts after "1000" although it is the
     * smaller number.
     */
    private String time;
    private String status;

    public ModelReloads() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
