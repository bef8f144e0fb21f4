package com.braneto.sinhalastickersforwhatsapp.model;

/**
 * A user's wallet record from Amount/<uid>. The balance is written both as text and as a number,
 * so it is kept as whichever value the record holds.
 */
public class ModelUsers {
    private String email;
    private String name;
    private Object balance;

    public ModelUsers() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getBalance() {
        return balance;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }
}
