/*
 * Holds one leaderboard row: rank and points as ints, and timestamp, name and profile image as
 * text, all set and read through getters and setters.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

public class RewardsModel {
    private int rank, points;
    private String timestamp, name, profileImage;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * FilterRewards lowercases this on every search, so each row it scans needs a non-null name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
