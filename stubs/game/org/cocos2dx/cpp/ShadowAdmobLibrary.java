/* Stand-in for the game's C++ side, which implements the bridges' native callbacks; it records and prints each one the game receives. */
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.fenvotor.toolkit.AdmobLibrary;

/**
 * Each callback here only records and prints its name; nothing reaches the game's native side.
 */
@Implements(AdmobLibrary.class)
public class ShadowAdmobLibrary {
    @Implementation
    protected static void onInterstitialClosed() {
        Game.receive("onInterstitialClosed");
    }

    @Implementation
    protected static void onRewardedAdLoadedFinish() {
        Game.receive("onRewardedAdLoadedFinish");
    }

    @Implementation
    protected static void onRewardedAdViewed() {
        Game.receive("onRewardedAdViewed");
    }

    @Implementation
    protected static void onRewardedAdCanceled() {
        Game.receive("onRewardedAdCanceled");
    }

    @Implementation
    protected static void onVideoFullAdViewed() {
        Game.receive("onVideoFullAdViewed");
    }

    @Implementation
    protected static void onVideoFullAdCanceled() {
        Game.receive("onVideoFullAdCanceled");
    }

    @Implementation
    protected static void onBannerShow() {
        Game.receive("onBannerShow");
    }
}
