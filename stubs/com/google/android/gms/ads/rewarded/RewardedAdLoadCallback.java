// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (the app passes none: the stand-in loads without one).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
