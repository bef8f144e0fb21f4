// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (the app passes none: the stand-in loads at once).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
