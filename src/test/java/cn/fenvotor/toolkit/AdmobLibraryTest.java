/*
 * Tests the ads bridge after a full AppActivity start. It covers how the interstitial and rewarded
 * ads load, show and reload; how the banner is built once, shown, sized and placed; and how
 * loading falls back to secondary unit ids set by reflection. Results are judged by AdmobLibrary's
 * getters, the banner views in the engine's frame and the callbacks the game received.
 */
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdmobLibraryTest extends Bridges {
    /**
     * Collects the AdViews among the children of the content view's first child, the frame the
     * banner is expected to join.
     */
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

    /** The unit ids that initData fixes, as an app with its own units would set them. */
    private static void setUnitId(String name, String id) throws Exception {
        // setAccessible lets the field be set whatever its access. Bridges puts it back before the
        // next test.
        Field field = AdmobLibrary.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, id);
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
        // The banner view exists right after the request, but it stays GONE until the load
        // callback, run by idle, shows it.
        assertEquals(View.GONE, banner.getVisibility());

        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, Collections.frequency(Game.received, "onBannerShow()"));
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected height is 50 dp in pixels: 50 at density 1.0, 100 at density 2.0.
        assertEquals(Math.round(50 * density), AdmobLibrary.getBannerHeight(), 0);

        AdmobLibrary.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
        AdmobLibrary.requestBannerAds();
        idle();
        // Hiding sets GONE at once, and a second request reuses the banner instead of adding
        // another view.
        assertEquals(1, banners().size());
    }

    @Test
    public void bannerLayoutFollowsTopAndAlignment() {
        startGame(true);
        AdmobLibrary.requestBannerAds();
        idle();
        AdView banner = banners().get(0);
        // By default the banner sits at the bottom, centered horizontally.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        AdmobLibrary.setBannerIsTop(true);
        assertTrue(AdmobLibrary.getBannerIsTop());
        int[] horizontal = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT, Gravity.FILL_HORIZONTAL};
        // Alignments 0 to 3 map to left, center, right and fill. Each is combined with TOP once
        // the banner is at the top.
        for (int alignment = 0; alignment < horizontal.length; alignment++) {
            AdmobLibrary.setHorizontalAlignment(alignment);
            assertEquals(horizontal[alignment] | Gravity.TOP,
                    ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }
    }

    @Test
    public void bannerRebuiltOnTheSecondaryUnitKeepsLayoutAndVisibility() throws Exception {
        startGame(true);
        setUnitId("mSecondBannerId", "secondary-banner");
        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.requestBannerAds();
        idle();
        AdmobLibrary.setHorizontalAlignment(0);

        AdView first = banners().get(0);
        // Two no-fill loads on the first unit are expected to make the bridge build a new banner
        // on the secondary unit. settle waits out the ads' delays.
        MobileAds.setLoadErrorForTesting(first.getAdUnitId(), AdRequest.ERROR_CODE_NO_FILL);
        first.loadAd(new AdRequest.Builder().build());
        first.loadAd(new AdRequest.Builder().build());
        settle();
        AdView second = banners().get(0);
        // The replacement keeps the visibility and the LEFT alignment set on the first banner,
        // still at the bottom.
        assertEquals("secondary-banner", second.getAdUnitId());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(Gravity.LEFT | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialClosesAndTheNextOneLoads() {
        startGame(true);
        AdmobLibrary.doShowFullAd();
        // Showing clears the loaded flag at once. The close arrives on idle, and another
        // interstitial must be requested.
        assertFalse(AdmobLibrary.isFullAdLoaded());
        idle();
        assertTrue(Game.received.contains("onInterstitialClosed()"));

        AdmobLibrary.requestFullAds();
        idle();
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void interstitialThatFailedToLoadStillReportsClosed() {
        // Every load fails with no fill from the start, yet showing is still expected to report
        // closed.
        MobileAds.setLoadErrorForTesting(AdRequest.ERROR_CODE_NO_FILL);
        startGame(true);
        assertFalse(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.doShowFullAd();
        idle();
        assertTrue(Game.received.contains("onInterstitialClosed()"));
    }

    @Test
    public void interstitialThatFailsToShowStillReportsClosed() {
        startGame(true);
        // This is set after startGame, so the load succeeds and only the show fails.
        MobileAds.setShowErrorForTesting(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        AdmobLibrary.doShowFullAd();
        idle();
        assertTrue(Game.received.contains("onInterstitialClosed()"));
    }

    @Test
    public void interstitialFallsBackToTheSecondaryUnit() throws Exception {
        startGame(true);
        setUnitId("mFirstFullId", "primary-full");
        setUnitId("mSecondFullId", "secondary-full");
        // Only the primary unit fails, so the load is expected to succeed on the secondary unit
        // within settle's wait.
        MobileAds.setLoadErrorForTesting("primary-full", AdRequest.ERROR_CODE_NO_FILL);
        AdmobLibrary.doShowFullAd();
        AdmobLibrary.requestFullAds();
        settle();
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void interstitialLoadsWithoutABannerUnit() throws Exception {
        startGame(true);
        // An empty banner unit id must not stop interstitials from loading.
        setUnitId("mFirstBannerId", "");
        AdmobLibrary.doShowFullAd();
        AdmobLibrary.requestFullAds();
        idle();
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void rewardedAdWatchedIsViewedAndTheNextOneLoads() {
        startGame(true);
        Game.received.clear();
        AdmobLibrary.showRewardedAd("level_end");
        // Showing clears the loaded flag at once. The next rewarded ad counts as loaded only after
        // settle's wait.
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
        idle();
        assertTrue(Game.received.contains("onRewardedAdViewed()"));

        settle();
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
    }

    @Test
    public void rewardedAdClosedEarlyOrMissingIsCanceled() {
        startGame(true);
        // Closing before the reward is expected to report canceled, never viewed.
        MobileAds.setUserClosesEarlyForTesting(true);
        AdmobLibrary.showRewardedAd("level_end");
        idle();
        assertTrue(Game.received.contains("onRewardedAdCanceled()"));
        assertFalse(Game.received.contains("onRewardedAdViewed()"));

        // After this every reload fails, so no ad is ready, and showing must report exactly one
        // canceled and nothing else.
        MobileAds.setLoadErrorForTesting(AdRequest.ERROR_CODE_NETWORK_ERROR);
        settle();
        Game.received.clear();
        AdmobLibrary.showRewardedAd("level_end");
        idle();
        assertEquals(Collections.singletonList("onRewardedAdCanceled()"), Game.received);
    }

    @Test
    public void rewardedAdThatFailsToShowIsCanceledAndReloaded() {
        startGame(true);
        // The show fails after a good load. Canceled is reported, and a new ad loads within
        // settle's wait.
        MobileAds.setShowErrorForTesting(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        AdmobLibrary.showRewardedAd("level_end");
        idle();
        assertTrue(Game.received.contains("onRewardedAdCanceled()"));

        settle();
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
    }
}
