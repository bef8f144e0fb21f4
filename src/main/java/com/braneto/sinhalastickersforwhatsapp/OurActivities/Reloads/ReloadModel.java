/*
 * Holds one reload entry, with amount as an int and phone, timestamp and status as text, plus a
 * comparator that orders entries by their numeric timestamp.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

import java.util.Comparator;

public class ReloadModel {
    private int id, amount;
    private String phone, timestamp, status;

    // Newest reload first: the timestamps are epoch milliseconds.
    public static Comparator<ReloadModel> modelClassComparator = new Comparator<ReloadModel>() {
        @Override
        public int compare(ReloadModel r1, ReloadModel r2) {
            // Each comparison parses both timestamps, so a null or non-numeric one throws
            // NumberFormatException mid-sort; with r1 at 1000 and r2 at 2000 the result is
            // positive and r1 goes after r2.
            return Long.compare(Long.parseLong(r2.getTimestamp()), Long.parseLong(r1.getTimestamp()));
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
