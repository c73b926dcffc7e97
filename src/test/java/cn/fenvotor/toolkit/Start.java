package cn.fenvotor.toolkit;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;

/**
 * The program's start, run by README's start command rather than as a test: the host's part,
 * AppActivity launched, then what the game was told (the game side prints each callback).
 */
public class Start extends Bridges {
    @Test
    public void start() {
        // Runs under Robolectric so AppActivity can start, then prints what the game would see
        // afterwards.
        startGame(true);
        System.out.println("interstitial loaded: " + AdmobLibrary.isFullAdLoaded()
                + ", rewarded ad loaded: " + AdmobLibrary.isRewardedAdLoaded());
        // The prices come from the listings in startGame.
        for (String product : new String[]{AppActivity.PRODUCT_COINS, AppActivity.PRODUCT_REMOVE_ADS,
                AppActivity.PRODUCT_VIP_MONTHLY, AppActivity.PRODUCT_VIP_YEARLY}) {
            System.out.println("price of " + product + ": " + IAPServiceLibrary.getPrice(product));
        }
        // These are the defaults, since the fetch fails here.
        System.out.println("remote config default isGuide: " + MyRemoteConfig.getMyBool("isGuide")
                + ", TestKey: " + MyRemoteConfig.getMyString("TestKey"));
    }
}
