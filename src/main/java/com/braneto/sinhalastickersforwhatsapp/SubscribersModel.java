/*
 * Data holder for a subscriber: five public string fields and an empty constructor.
 */
package com.braneto.sinhalastickersforwhatsapp;

public class SubscribersModel {

    public String id;
    public String first_name;
    public String last_name;
    public String city;
    public String created_at;

    public SubscribersModel() {
    }
}
