/*
 * Holds one saved favourite: an int id and amount plus the number as text, all filled and read
 * through plain setters and getters.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite;

public class FavoriteModel {
    private int id, amount;
    private String number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
