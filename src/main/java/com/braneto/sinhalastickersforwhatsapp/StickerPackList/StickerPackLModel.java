package com.braneto.sinhalastickersforwhatsapp.StickerPackList;

import java.util.Comparator;

/**
 * A bought sticker pack: read from the REST API and, in the older profile, from Firebase.
 */
public class StickerPackLModel {
    private int id, amount;
    private String name, timestamp;

    // Newest purchase first: the timestamps are epoch milliseconds.
    public static Comparator<StickerPackLModel> modelClassComparatorSticker = new Comparator<StickerPackLModel>() {
        @Override
        public int compare(StickerPackLModel s1, StickerPackLModel s2) {
            return Long.compare(Long.parseLong(s2.getTimestamp()), Long.parseLong(s1.getTimestamp()));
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
