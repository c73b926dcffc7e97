/* Stand-in for the Google Mobile Ads SDK, which the registries here do not serve; no ad network is reached. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public abstract void onRewardedInterstitialAdLoaded(RewardedInterstitialAd rewardedInterstitialAd);

    public abstract void onRewardedInterstitialAdFailedToLoad(LoadAdError loadAdError);
}
