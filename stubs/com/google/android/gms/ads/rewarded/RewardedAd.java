// Stand-in for Google Mobile Ads' RewardedAd: loads on the main thread after the call; showing it earns the reward set in stubs/ads.properties.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opened, the reward earned, closed, in that order on the main thread; the ad is used up. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties settings = new Properties();
            File file = new File(System.getProperty("stubs.dir", "stubs"), "ads.properties");
            int amount;
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
                amount = Integer.parseInt(settings.getProperty("rewardAmount", "").trim());
            } catch (Exception e) {
                callback.onRewardedAdFailedToShow(new AdError("No rewardAmount in " + file + ": " + e));
                return;
            }
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem(amount));
            callback.onRewardedAdClosed();
        });
    }
}
