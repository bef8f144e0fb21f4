// Stand-in for Google Mobile Ads' RewardItem: the coins a watched rewarded ad earns.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
