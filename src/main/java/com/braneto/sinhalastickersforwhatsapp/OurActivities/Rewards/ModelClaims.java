/*
 * Holds one rewards claim: an int id and lkr amount, and points, date and time as text, plus a
 * comparator that puts the newest claim first.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import java.util.Comparator;

public class ModelClaims {
    private int id, lkr;
    private String points, date, time;

    // Newest claim first, by its id.
    public static Comparator<ModelClaims> modelClaimsComparator = new Comparator<ModelClaims>() {
        @Override
        public int compare(ModelClaims c1, ModelClaims c2) {
            // The swapped arguments give descending ids: with c1.id 2 and c2.id 5 the result is
            // positive, placing c1 after c2. The id is read directly because it has no getter.
            return Integer.compare(c2.id, c1.id);
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getLkr() {
        return lkr;
    }

    public void setLkr(int lkr) {
        this.lkr = lkr;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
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
}
