/*
 * Holds one notification's id, sticker id, message, date, time and category, and offers a
 * comparator that sorts them newest first. The id has a setter but no getter; only the comparator
 * reads it.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Notifications;

import java.util.Comparator;

public class ModelNotification {
    private int id, sticker_id;
    private String message, date, time, category;

    // Newest notification first, by its id.
    public static Comparator<ModelNotification> modelNotificationComparator = new Comparator<ModelNotification>() {
        @Override
        public int compare(ModelNotification n1, ModelNotification n2) {
            // The arguments are swapped to get descending order: with n1.id 3 and n2.id 7 the
            // result is positive, so n1 sorts after n2; Integer.compare avoids subtraction
            // overflow.
            return Integer.compare(n2.id, n1.id);
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(int sticker_id) {
        this.sticker_id = sticker_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
