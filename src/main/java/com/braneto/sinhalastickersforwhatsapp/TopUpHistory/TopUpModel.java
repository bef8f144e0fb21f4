package com.braneto.sinhalastickersforwhatsapp.TopUpHistory;

import java.util.Comparator;

/**
 * A top-up: read from the REST API and, in the older profile, from Firebase.
 */
public class TopUpModel {
    private int id;
    private String amount, response, paymentNo, timestamp;

    // Newest top-up first: the timestamps are epoch milliseconds.
    public static Comparator<TopUpModel> modelClassComparatorTopUp = new Comparator<TopUpModel>() {
        @Override
        public int compare(TopUpModel t1, TopUpModel t2) {
            return Long.compare(Long.parseLong(t2.getTimestamp()), Long.parseLong(t1.getTimestamp()));
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    // The REST API gives the amount as a number, Firebase keeps it as text ("150.0").
    public void setAmount(Object amount) {
        this.amount = "" + amount;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    // Firebase keeps the timestamp under "time".
    public void setTime(String time) {
        this.timestamp = time;
    }
}
