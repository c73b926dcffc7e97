/* Stand-in for the Google Mobile Ads SDK, which the registries here do not serve; no ad network is reached. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * What the full-screen formats share: a shown ad reports shown, its reward if earned, then dismissed;
 * or, when a test sets a show error, that it failed to show.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(OnUserEarnedRewardListener rewardListener) {
        Integer showErrorCode = MobileAds.showErrorCode;
        // Each call shows again; the library fails a second show of one ad.
        MobileAds.post(() -> {
            if (showErrorCode != null) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(showErrorCode));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null && !MobileAds.userClosesEarly) {
                rewardListener.onUserEarnedReward(new RewardItem() {});
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
