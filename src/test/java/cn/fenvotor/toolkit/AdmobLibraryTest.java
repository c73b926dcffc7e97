package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.Game;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdmobLibraryTest extends Bridges {
    private List<AdView> banners() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        List<AdView> banners = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof AdView) {
                banners.add((AdView) frame.getChildAt(i));
            }
        }
        return banners;
    }

    @Test
    public void startLoadsTheInterstitialAndTheRewardedAd() {
        startGame(true);

        assertTrue(AdmobLibrary.isFullAdLoaded());
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
        assertTrue(Game.received.contains("onRewardedAdLoadedFinish()"));
    }

    @Test
    public void bannerIsBuiltOnceAndShownAsTheGameAsks() {
        startGame(true);
        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.requestBannerAds();
        AdView banner = banners().get(0);
        assertEquals(View.GONE, banner.getVisibility());

        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, Collections.frequency(Game.received, "onBannerShow()"));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(50 * density), AdmobLibrary.getBannerHeight(), 0);

        AdmobLibrary.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
        AdmobLibrary.requestBannerAds();
        idle();
        assertEquals(1, banners().size());
    }

    @Test
    public void bannerLayoutFollowsTopAndAlignment() {
        startGame(true);
        AdmobLibrary.requestBannerAds();
        idle();
        AdView banner = banners().get(0);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        AdmobLibrary.setBannerIsTop(true);
        assertTrue(AdmobLibrary.getBannerIsTop());
        int[] horizontal = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT, Gravity.FILL_HORIZONTAL};
        for (int alignment = 0; alignment < horizontal.length; alignment++) {
            AdmobLibrary.setHorizontalAlignment(alignment);
            assertEquals(horizontal[alignment] | Gravity.TOP,
                    ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }
    }

    @Test
    public void interstitialClosesAndTheNextOneLoads() {
        startGame(true);
        AdmobLibrary.doShowFullAd();
        assertFalse(AdmobLibrary.isFullAdLoaded());
        idle();
        assertTrue(Game.received.contains("onInterstitialClosed()"));

        AdmobLibrary.requestFullAds();
        idle();
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void interstitialThatFailedToLoadStillReportsClosed() {
        MobileAds.setLoadErrorForTesting(AdRequest.ERROR_CODE_NO_FILL);
        startGame(true);
        assertFalse(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.doShowFullAd();
        idle();
        assertTrue(Game.received.contains("onInterstitialClosed()"));
    }

    @Test
    public void rewardedAdWatchedIsViewedAndTheNextOneLoads() {
        startGame(true);
        Game.received.clear();
        AdmobLibrary.showRewardedAd("level_end");
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
        idle();
        assertTrue(Game.received.contains("onRewardedAdViewed()"));

        settle();
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
    }

    @Test
    public void rewardedAdClosedEarlyOrMissingIsCanceled() {
        startGame(true);
        MobileAds.setUserClosesEarlyForTesting(true);
        AdmobLibrary.showRewardedAd("level_end");
        idle();
        assertTrue(Game.received.contains("onRewardedAdCanceled()"));
        assertFalse(Game.received.contains("onRewardedAdViewed()"));

        MobileAds.setLoadErrorForTesting(AdRequest.ERROR_CODE_NETWORK_ERROR);
        settle();
        Game.received.clear();
        AdmobLibrary.showRewardedAd("level_end");
        idle();
        assertEquals(Collections.singletonList("onRewardedAdCanceled()"), Game.received);
    }
}
