/*
 * Wraps the Google Mobile Ads SDK for a cocos2d-x game: one anchored adaptive banner, an
 * interstitial, two alternating rewarded units and a rewarded interstitial, with results reported
 * back to native code. initData stores the activity and the frame that hosts the banner, sets the
 * unit IDs and starts SDK initialization. When that completes, isAdmobInitFinish is set and the
 * rewarded and interstitial loads begin, while the banner waits for a requestBannerAds call. All
 * state is in static fields shared by Timer threads, the UI thread and the GL thread: view work
 * and SDK calls are posted to the UI thread, and callbacks to the game are posted to the GL
 * thread. A failed banner or interstitial load can fall back once to a second unit ID when one is
 * set.
 */
package cn.fenvotor.toolkit;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;

/**
 * Holds no instances; every member is static, so one set of ad state serves the whole process.
 */
public class AdmobLibrary {
    /**
     * Set by initData; most public methods return early while it is null, so initData has to run
     * before anything else.
     */
    private static AppActivity mAppActivity = null;
    /**
     * Parent view that impRequestBannerAd adds each new banner to and removes the old one from.
     */
    private static FrameLayout m_frameTarget = null;
    /**
     * Becomes true only in the initialization listener and is never cleared. Every public load
     * request and most banner setters return early while it is false.
     */
    private static boolean isAdmobInitFinish = false;
    /**
     * Set when requestBannerAds posts its one banner build and never cleared, so later
     * requestBannerAds calls return at once; the banner setters and getters also wait on it.
     */
    private static boolean isRequestBannerFinish = false;
    /**
     * Banner height in pixels, measured on the first onAdLoaded; it stays 0 until then.
     */
    private static float m_BannerHeight = 0;
    private static float m_PhoneHeight = 0;
    /**
     * Wanted banner visibility. It is stored even before the banner exists, so the first
     * onAdLoaded can apply it.
     */
    private static boolean m_bannerVisible = false;
    /**
     * Layout params of the current banner view, replaced at each rebuild. Its gravity is edited in
     * place by the setters and the load callbacks.
     */
    private static FrameLayout.LayoutParams m_layoutInfo = null;
    private static AdView mBannerAdView = null;
    /**
     * Failed banner loads since the last success. It counts across both units, because the switch
     * to the second unit does not reset it.
     */
    private static int m_BannerLoadTimes = 0;
    /**
     * Failure count above which the banner view is torn down; with 5, the sixth failure counted
     * removes it.
     */
    private static int MAX_LOAD_BANNER_TRY_TIMES = 5;
    /**
     * Horizontal gravity bits chosen by setHorizontalAlignment. Later gravity updates OR them with
     * TOP or BOTTOM.
     */
    private static int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
    private static boolean m_isBannerAtTop = false;
    /**
     * Banner unit IDs. The second is used only after two failures of the first and only when it is
     * non-empty; initData sets it empty.
     */
    private static String mFirstBannerId = "";
    private static String mSecondBannerId = "";
    /**
     * Banner opens counted for analytics; onAdOpened sends the running total.
     */
    private static int mBannerClickTotalCount = 0;

    // ad full screen
    private static InterstitialAd m_InterstitalAd = null;
    /**
     * True while a loaded interstitial waits to be shown. It is set on load and cleared by a
     * failed load and by doShowFullAd.
     */
    private static boolean m_isFullAdFinished = false;
    /**
     * Interstitial load failures, reset to 0 on a successful load.
     */
    private static int m_FullTotalFailTimes = 0;
    private static int MAX_FULL_TOTAL_FAIL_TIMES = 5;
    private static long m_lastShowTime = 0;
    /**
     * Selects the banner unit impRequestBannerAd uses. Once the fallback sets it, nothing sets it
     * back.
     */
    private static boolean m_isSecondaryBannerUsed = false;
    /**
     * Selects the interstitial unit impRequestFullAd uses; requestFullAds and doShowFullAd reset
     * it to the first unit.
     */
    private static boolean m_isSecondaryFullUsed = false;
    private static String mFirstFullId = "";
    private static String mSecondFullId = "";
    private static boolean m_isBannerLoaded = false;
    //full
    private static boolean isRequestFullAdsLoad = false;
    private static int FULL_MAX_CLICK_COUNT = 20;
    /**
     * Set after show is called on an interstitial and cleared when a new interstitial load starts.
     */
    private static boolean mIsShowFullAds = false;
    private static int mFullClickTotalCount = 0;

    //native ads
    private static String mNativeUnitId = "";
    private static NativeAd mNativeAds = null;
    private static boolean m_NativeVisible = false;
    private static int m_NativeGravityTag = 0;
    private static float m_NativeHeight = 0;
    private static boolean isRequestNativeAdsLoad = false;
    private static boolean isRequestNativeFinish = false;
    private static FrameLayout.LayoutParams m_NativeLayoutInfo = null;
    private static NativeAdView m_NatvieAdsView = null;

    //rewarded video
    private static String mFirstVideoId = "";
    private static String mSecondVideoId = "";

    /**
     * Loaded ad of the first rewarded unit. It is set on load and cleared on dismiss, on a failed
     * show and on a failed load.
     */
    private static RewardedAd mFirstVideoAds = null;
    /**
     * True from a successful load until showFirstRewardedAds starts a show. showRewardedAd decides
     * availability from this flag, not from the ad reference.
     */
    private static boolean mIsFirstVideoAdsLoaded = false;
    private static RewardedAd mSecondVideoAds = null;
    private static boolean mIsSecondVideoAdsLoaded = false;

    private static boolean mIsShowRewardedAds = false;
    /**
     * Set by either unit's reward listener during a show. The dismiss callback reads it on the GL
     * thread to choose viewed or cancelled, then resets it.
     */
    private static boolean mIsVideoAdsWatched = false;
    /**
     * Selects the unit showRewardedAd picks when both are loaded; it is flipped on every such
     * show, so the two alternate.
     */
    private static boolean mIsStartFirstWatchVideo = true;
    /**
     * Load-in-flight guards, one per unit, so overlapping requestRewardedAds calls start at most
     * one load per unit.
     */
    private static boolean isRequestFirstVideoAdsLoad = false;
    private static boolean isRequestSecondVideoAdsLoad = false;
    private static int VIDEO_MAX_SHOW_COUNT = 20;
    /**
     * Rewarded shows started, written to the log at each show.
     */
    private static int mVideoShowTotalCount = 0;

    //rewarded video full screen
    private static String mVideoFullID = "";
    private static RewardedInterstitialAd mRewardedInterstitialAd = null;
    /**
     * Load-in-flight guard for the rewarded interstitial, cleared on load success or failure.
     */
    private static boolean isRequestVideoFullAdsLoad = false;
    private static boolean mIsVideoFullAdsLoaded = false;
    /**
     * Set by the reward listener during a rewarded interstitial show, then read and reset by the
     * dismiss callback.
     */
    private static boolean mIsVideoFullWatchFinish = false;
    /**
     * Placement of the current rewarded interstitial show, used to name its analytics events; an
     * empty value skips the show, end and close events.
     */
    private static String mVideoFullShowType = "";


    /**
     * Implemented in native game code. Every call this class makes to these methods goes through
     * runOnGLThread, so the game receives them on its GL thread.
     */
    public static native void onInterstitialClosed();
    public static native void onInterstitialClickClosed();

    public static native void onRewardedAdLoadedFinish();
    public static native void onRewardedAdViewed();
    public static native void onRewardedAdCanceled();

    public static native void onVideoFullAdViewed();
    public static native void onVideoFullAdCanceled();

    public static native void onBannerShow();

    public static native void onAppOpenAdsCompleted(boolean isLoad,int CompletedTime);
    public static native void onAppOpenAdsClosed();
    /**
     * Rebuilds the banner one second later. The banner fallback to the second unit uses it.
     */
    private static void DelayRequestBannerHandler() {
        if (mAppActivity == null)
        {
            return;
        }

        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own background thread, and impRequestBannerAd creates and
                // attaches views, so the rebuild is posted to the UI thread.
                mAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        impRequestBannerAd();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Starts the SDK on the UI thread. The completion listener is the only place isAdmobInitFinish
     * becomes true, and it then starts the rewarded and interstitial loads. The banner still needs
     * a requestBannerAds call after this point, because earlier calls returned without being
     * remembered.
     */
    private static void initializeMobileAds() {
        if (mAppActivity == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(mAppActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Writes each adapter's state and description to the log; the map's
                        // contents do not change the flow.
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                            String adapterClass = entry.getKey();
                            AdapterStatus status = entry.getValue();
                            AdapterStatus.State state = status.getInitializationState();
                            String log = String.format(
                                    "key = %s, state = %s, desc = %s",
                                    adapterClass,state.name(),status.getDescription());
                            Log.d("Hello MobileAds",log);
                        }

                        Log.d("Hello MobileAds","MobileAds onInitializationComplete!!");
                        // Has to be set before the two requests below, since both return early
                        // while it is false.
                        isAdmobInitFinish = true;
                        requestRewardedAds();
                        requestFullAds();
                    }
                });
            }
        });
    }

    /**
     * Stores the activity and host frame, sets the unit IDs and starts initialization. The second
     * banner and second interstitial IDs are set empty, so neither fallback can trigger. The
     * second rewarded ID and the rewarded interstitial ID keep their empty initial values, so
     * those loads stop at their ID checks.
     */
    public static void initData(AppActivity activity,FrameLayout frameTarget) {
        mAppActivity = activity;
        m_frameTarget = frameTarget;

        mFirstBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
        mSecondBannerId = "";

        mFirstFullId = "YOUR_ADMOB_FULL_UNIT_ID";
        mSecondFullId = "";

        mFirstVideoId = "YOUR_ADMOB_VIDEO_UNIT_ID";

        initializeMobileAds();
    }

    //admob native
    private static void impRequestNativeAds() {

    }

    public static void requestNativeAds(boolean visible) {

    }

    public static void showNative(boolean isShowing) {

    }

    public static void hideNative() {

    }

    public static float getNativeHeight() {
        return 0;
    }

    public static void setVerticalGravity(int gravity) {

    }

    private static void addBannerView(NativeAdView bannerAd) {

    }

    // admob banner ads
    private static void impRequestBannerAd() {
        // Builds a fresh AdView for the current unit, attaches it hidden to the host frame and
        // loads it. Any previous view is detached and destroyed first, so the frame holds at most
        // one banner. It must run on the UI thread, and both callers post it there.
        Log.e("Hello Banner","start load banner! isFirstBanner:" + !m_isSecondaryBannerUsed);
        if (mAppActivity == null)
        {
            return;
        }

        // The old view's listener is cleared before destroy, so it can no longer be called into
        // the shared state that now belongs to the new view.
        if (mBannerAdView != null) {
            mBannerAdView.setAdListener(null);
            m_frameTarget.removeView(mBannerAdView);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }

        mBannerAdView = new AdView(mAppActivity);
        // The unit is chosen when the view is built, so flipping m_isSecondaryBannerUsed takes
        // effect only at the next rebuild.
        mBannerAdView.setAdUnitId(m_isSecondaryBannerUsed ? mSecondBannerId : mFirstBannerId);
        // Width follows the current screen width in dp, as worked out in getAdSize.
        mBannerAdView.setAdSize(getAdSize());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps a reference so later gravity changes edit these params; setLayoutParams below
        // receives the same object.
        m_layoutInfo = params;
        // The starting gravity is centre-bottom. The first onAdLoaded ORs in the top or bottom
        // flag, and later loads, setBannerIsTop and setHorizontalAlignment replace the whole value.
        m_layoutInfo.gravity = Gravity.CENTER | Gravity.BOTTOM;
        mBannerAdView.setLayoutParams(params);
        m_frameTarget.addView(mBannerAdView);

        // Hidden until onAdLoaded applies the stored visibility, so an empty slot is never shown.
        mBannerAdView.setVisibility(View.GONE);
        mBannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Maps the four known error codes to text for the log only; any other code gets a
                // fixed fallback text. The text does not affect what happens next.
                int errorCode = adError.getCode();
                String errTxt = "";
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:{
                        errTxt = "Internal error";
                    }
                    break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                        errTxt = "Invalid request";
                    }
                    break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                        errTxt = "Network Error";
                    }
                    break;
                    case AdRequest.ERROR_CODE_NO_FILL: {
                        errTxt = "No fill";
                    }
                    break;
                    default:
                        errTxt = "??????";
                        break;
                }

                Log.e("Hello Banner","banner onAdFailedToLoad->reason:" + errTxt);

                // Example: the first unit fails twice, so on the second failure, with a non-empty
                // second ID, the flag flips and a rebuild is scheduled one second later. The
                // m_isSecondaryBannerUsed check keeps this switch from happening a second time.
                m_BannerLoadTimes++;
                if (m_BannerLoadTimes >= 2 && !m_isSecondaryBannerUsed) {
                    if (!mSecondBannerId.equals("") && !mSecondBannerId.isEmpty())
                    {
                        m_isSecondaryBannerUsed = true;
                        DelayRequestBannerHandler();
                    }
                }

                // The fallback does not reset the count, so the view is removed once more than
                // five failures have been counted across both units. Nothing here schedules
                // another build after that.
                if (m_BannerLoadTimes > MAX_LOAD_BANNER_TRY_TIMES) {
                    if (mBannerAdView != null) {
                        mBannerAdView.setAdListener(null);
                        m_frameTarget.removeView(mBannerAdView);
                        mBannerAdView.destroy();
                        mBannerAdView = null;
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                // A success resets the failure count, so a later run of failures starts again from
                // 1.
                m_BannerLoadTimes = 0;
                // onAdLoaded fires again on every refresh of the banner. m_isBannerLoaded lets
                // only the first load measure the height and notify the game. The flag is never
                // cleared, so a banner rebuilt by the fallback does not trigger a second
                // onBannerShow; later loads only apply the stored layout and visibility, which a
                // rebuilt view has not had yet.
                if (!m_isBannerLoaded)
                {
                    m_isBannerLoaded = true;
                    // View changes are posted to the UI thread. The height is measured only after
                    // the view has its final params and visibility.
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("Hello Banner", String.format("banner recv for unit id: %s !", mBannerAdView.getAdUnitId()));

                            if (m_layoutInfo!=null) {
                                m_layoutInfo.gravity |= m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM;
                                mBannerAdView.setLayoutParams(m_layoutInfo);
                                mBannerAdView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                            }

                            // getHeightInPixels converts the ad size's dp height with the
                            // activity's density; getBannerHeight hands this value to the game.
                            m_BannerHeight = mBannerAdView.getAdSize().getHeightInPixels(mAppActivity);

                            // The height is stored before this notification is posted, so a
                            // getBannerHeight call from the game's handler already sees it.
                            mAppActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBannerShow();
                                }
                            });
                        }
                    });
                } else {
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reapplies the current horizontal and vertical gravity, which matters
                            // for a view just rebuilt with centre-bottom params.
                            m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                            updateLayout(m_layoutInfo);
                            mBannerAdView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Each open is counted as a click, and the running total goes out as an analytics
                // event.
                mBannerClickTotalCount++;
                FirebaseAnalyticsLibrary.trackEvent2("BANNER_CLICK_COUNT","BANNER_CLICK",
                        String.valueOf(mBannerClickTotalCount));
                Log.e("Hello Banner","BANNER_CLICK_COUNT = " + mBannerClickTotalCount);
            }
        });

        mBannerAdView.loadAd(new AdRequest.Builder().build());
    }

    private static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {

    }

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner of that
     * width in the current orientation. Example: 1080 px at density 2.75 gives 392.7, truncated to
     * 392 dp.
     */
    private static AdSize getAdSize() {
        Display display = mAppActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mAppActivity, adWidth);
    }

    /**
     * Posts the one banner build after checks in this order: activity set, SDK initialized, no
     * earlier request, device not excluded for its API level, first banner ID non-empty. A call
     * that fails any check is not remembered or retried.
     */
    public static void requestBannerAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestBannerFinish) {
            return;
        }

        // Device exclusions apply only on API 19, 23 and 27, each with its own list; other API
        // levels skip them.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (isExcludedDevice()) {
                return;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (isLe2Phone()) {
                return;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (isNewExcludedDevice()) {
                return;
            }
        }

        if (mFirstBannerId.equals("") || mFirstBannerId.isEmpty()) {
            return;
        }

        // Set before posting, so a second call made before the UI thread runs the build still
        // returns early.
        isRequestBannerFinish = true;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                impRequestBannerAd();
            }
        });
    }

    /**
     * The flag is stored before any check, so a call made before the banner has loaded still takes
     * effect when the first onAdLoaded applies it.
     */
    public static void setBannerVisible(boolean visible) {
        Log.i("Hello Banner", "setBannerVisible = " + visible);
        m_bannerVisible = visible;
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        if (mBannerAdView == null) {
            return;
        }

        // The view is checked again inside the runnable because it may be set to null in the
        // meantime, as the failure path does after too many failed loads.
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdView != null) {
                    //关闭banner动画
                    if(m_bannerVisible == false) {
                        mBannerAdView.clearAnimation();
                    }
                    mBannerAdView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public static boolean getBannerVisible() {
        return m_bannerVisible;
    }

    /**
     * Returns 0 before init or before a banner request, and also 0 until the first load has
     * measured the height.
     */
    public static float getBannerHeight() {
        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return 0;
        }

        Log.i("Hello Banner", "BannerHeight = " + m_BannerHeight);
        return m_BannerHeight;
    }

    /**
     * Stored first, like the visibility flag, so the first onAdLoaded picks it up. Once the banner
     * exists, the new gravity replaces the old value with the horizontal bits ORed with TOP or
     * BOTTOM.
     */
    public static void setBannerIsTop(boolean isTop) {
        m_isBannerAtTop = isTop;

        Log.d("Hello", "setBannerIsTop: " + m_isBannerAtTop);

        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        if (mBannerAdView == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    /**
     * Reports false before init or before a banner request, even if setBannerIsTop(true) was
     * already called.
     */
    public static boolean getBannerIsTop() {
        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return false;
        }

        return m_isBannerAtTop;
    }

    /**
     * Maps 0 to LEFT, 1 to CENTER, 2 to RIGHT and 3 to FILL_HORIZONTAL; any other value keeps the
     * previous horizontal bits and only reapplies them. The value is stored only inside the UI
     * runnable, so a call made before init or before the banner request has no later effect.
     */
    public static void setHorizontalAlignment(int alignment) {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish || !isRequestBannerFinish) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (alignment) {
                    case 0: {
                        m_HorizontalPos = Gravity.LEFT;
                        updateLayout(m_layoutInfo);
                    }
                        break;
                    case 1: {
                        m_HorizontalPos = Gravity.CENTER;
                    }
                        break;
                    case 2: {
                        m_HorizontalPos = Gravity.RIGHT;
                    }
                        break;
                    case 3: {
                        m_HorizontalPos = Gravity.FILL_HORIZONTAL;
                    }
                        break;
                    default:
                        break;
                }

                // Recomputes the full gravity from both stored choices, so the vertical placement
                // set by setBannerIsTop is kept.
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    /**
     * Consulted only on API 27. Compares the device name with six fixed names, ignoring case; any
     * exception leaves the answer false.
     */
    private static boolean isNewExcludedDevice() {
        boolean isNew = false;
        try {
            String deviceName = Build.DEVICE.toLowerCase();
            Log.e("Hello Banner and Full",deviceName);
            if (deviceName.equalsIgnoreCase("1816")||deviceName.equalsIgnoreCase("1820")||deviceName.equalsIgnoreCase("1812")||
                    deviceName.equalsIgnoreCase("1801")||deviceName.equalsIgnoreCase("1724")||deviceName.equalsIgnoreCase("ZB500KL")){
                isNew=true;
            }
        }catch (Exception e){

        }
        return isNew;
    }

    /**
     * Consulted only on API 19. The test is entry.contains(deviceName), so it matches when the
     * lowercased device name appears anywhere inside an entry; for example, a device name made of
     * the first two characters of an entry also matches.
     */
    private static boolean isExcludedDevice() {
        boolean isExcluded = false;
        String[] deviceArray = {"galaxy tab4 7.0", "galaxy core", "galaxy core 2", "galaxy grand2", "tab 2 a7-30hc", "galaxy note 8.0", "l90", "galaxy note2", "galaxy ace4", "galaxy tab3v 7.0", "chc-u23", "galaxy s4 mini", "mediapad", "galaxy tab3 7.0", "l20"};
        String deviceName = Build.DEVICE.toLowerCase();
        int count = deviceArray.length;
        for (int i = 0; i < count; i++) {
            if (deviceArray[i].contains(deviceName)) {
                isExcluded = true;
                break;
            }
        }

        return isExcluded;
    }

    /**
     * Consulted only on API 23, with the same entry-contains-name test as isExcludedDevice against
     * five fixed names.
     */
    private static boolean isLe2Phone() {
        boolean isLe2 = false;
        String[] deviceArray = {"le_x2_na", "le_s2_ww", "le_zl1", "le_zl0", "le_x2"};
        String deviceName = Build.DEVICE.toLowerCase();
        int count = deviceArray.length;
        for (int i = 0; i < count; i++) {
            if (deviceArray[i].contains(deviceName)) {
                isLe2 = true;
                break;
            }
        }

        return isLe2;
    }

    /**
     * Applies params to the current banner. It does nothing before initData or before any banner
     * was built, and it skips a null view.
     */
    private static void updateLayout(FrameLayout.LayoutParams params) {
        if (mAppActivity == null) {
            return;
        }

        if (m_layoutInfo == null) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.setLayoutParams(params);
        }
    }

    //admob full screen
    private static void impRequestFullAd() {
        // Loads an interstitial for the first or second unit. On a first-unit failure with a
        // second ID, it switches units and loads again after one second, keeping
        // isRequestFullAdsLoad set through the retry. Any other failure clears the flag and stops.
        if (mAppActivity == null) {
            return;
        }

        mIsShowFullAds = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The unit is read at call time from m_isSecondaryFullUsed, which the fallback flips
        // before scheduling the retry.
        InterstitialAd.load(mAppActivity, m_isSecondaryFullUsed ? mSecondFullId : mFirstFullId
                , adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The dismiss and failed-show callbacks are attached here at load time, so
                        // each loaded ad reports back through onInterstitialClosed.
                        m_InterstitalAd = interstitialAd;
                        Log.i("Hello Full","full onAdLoaded " + (!m_isSecondaryFullUsed ? "First" : "Second"));
                        m_FullTotalFailTimes = 0;
                        m_isFullAdFinished = true;
                        // Clearing the in-flight flag and setting the ready flag together make
                        // later requestFullAds calls no-ops until the ad is shown.
                        isRequestFullAdsLoad = false;

                        m_InterstitalAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("Hello Full", "The ad was dismissed.");
                                // Dropped after dismissal. A new interstitial comes only from
                                // another requestFullAds call, since nothing in this class reloads
                                // after a show.
                                m_InterstitalAd = null;
                                if(mAppActivity != null) {
                                    mAppActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onInterstitialClosed();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show. The game is
                                // told the ad closed, as when it is dismissed.
                                m_InterstitalAd = null;
                                Log.d("Hello Full", "The ad failed to show.");
                                if(mAppActivity != null) {
                                    mAppActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onInterstitialClosed();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("Hello Full", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        m_InterstitalAd = null;
                        m_isFullAdFinished = false;

                        // A second-unit failure ends the attempt here: the in-flight flag is
                        // cleared, and the fallback below is skipped.
                        if (m_isSecondaryFullUsed) {
                            m_FullTotalFailTimes++;
                            isRequestFullAdsLoad = false;
                        }

                        int errorCode = adError.getCode();
                        String errTxt = "";
                        switch (errorCode) {
                            case AdRequest.ERROR_CODE_INTERNAL_ERROR:{
                                errTxt = "Internal error";
                            }
                            break;
                            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                                errTxt = "Invalid request";
                            }
                            break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                                errTxt = "Network Error";
                            }
                            break;
                            case AdRequest.ERROR_CODE_NO_FILL: {
                                errTxt = "No fill";
                            }
                            break;
                            default:
                                errTxt = "??????";
                                break;
                        }
                        Log.e("Hello Full","full onAdFailedToLoad->reason:" + errTxt);
                        // Trace: the first unit fails with a second ID set, so the flag flips and
                        // impRequestFullAd runs again in one second on the UI thread. If that load
                        // also fails, the branch above clears the in-flight flag and nothing
                        // retries.
                        if (!m_isSecondaryFullUsed) {
                            // Without a second ID, the first failure is final until requestFullAds
                            // is called again.
                            if (mSecondFullId.equals("") || mSecondFullId.isEmpty()) {
                                m_FullTotalFailTimes++;
                                isRequestFullAdsLoad = false;
                                return;
                            }

                            m_isSecondaryFullUsed = true;
                            Log.i("Hello Full","change to secondary full unit ...");

                            Timer mTimer = new Timer();
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (mAppActivity == null) {
                                        return;
                                    }

                                    mAppActivity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            impRequestFullAd();
                                        }
                                    });
                                }
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * Starts an interstitial load from the first unit when none is ready or in flight, with the
     * same device exclusions as the banner. A ready ad makes this a no-op, so calling it again
     * does not replace that ad.
     */
    public static void requestFullAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestFullAdsLoad) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (isExcludedDevice()) {
                return;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (isLe2Phone()) {
                return;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (isNewExcludedDevice()) {
                return;
            }
        }

        // Resets to the first unit before each fresh attempt, so an earlier fallback does not
        // carry over.
        if (!m_isFullAdFinished && !mFirstFullId.equals("") && !mFirstFullId.isEmpty()) {
            m_isSecondaryFullUsed = false;
            isRequestFullAdsLoad = true;
            Log.i("Hello Full","doRequestFullAd");
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    impRequestFullAd();
                }
            });
        }
    }

    /**
     * When the activity is set, the game gets onInterstitialClosed either at once on the GL
     * thread, when the SDK is not ready or no ad is loaded, or after show from the callbacks
     * attached at load.
     */
    public static void doShowFullAd() {
        if (!isAdmobInitFinish) {
            if (mAppActivity != null) {
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            return;
        }

        if (!m_isFullAdFinished) {
            Log.i("Hello Full", "no full ad");
            if (mAppActivity != null) {
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            return;
        }

        // Needs both the activity and an ad object; without the ad object, the close is reported
        // at once.
        if (mAppActivity != null && m_InterstitalAd != null) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // show() runs on the UI thread. The dismiss or failed-show callback set up at
                    // load time later sends onInterstitialClosed.
                    m_InterstitalAd.show(mAppActivity);
                    mIsShowFullAds = true;
                }
            });
        } else {
            if (mAppActivity != null) {
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
        }

        // These resets run on the calling thread right after posting the show, so a following
        // requestFullAds can start the next load from the first unit.
        m_isFullAdFinished = false;
        m_isSecondaryFullUsed = false;
        isRequestFullAdsLoad = false;
    }

    public static boolean isFullAdLoaded(){
        // Turns false as soon as doShowFullAd is called, before the ad is closed.
        return m_isFullAdFinished;
    }

    //admob rewarded video
    private static void showFirstRewardedAds(String mPlacement) {
        // Shows the first unit's ad on the UI thread; the dismiss callback attached at load turns
        // the watched flag into onRewardedAdViewed or onRewardedAdCanceled. With no ad object, the
        // game gets a cancel at once, both units are asked to reload, and a non-empty placement is
        // sent as an analytics event.
        if (mAppActivity == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFirstVideoAds != null){
                    // Cleared before showing, so showRewardedAd and isRewardedAdLoaded stop
                    // offering this ad while it is on screen.
                    mIsFirstVideoAdsLoaded = false;
                    mIsVideoAdsWatched = false;

                    try{
                        Log.e("Hello Reward","showFirstRewardedAds!");
                        mVideoShowTotalCount++;
                        Log.e("Hello Video","VIDEO_SHOW_COUNT = " + mVideoShowTotalCount);
                        mFirstVideoAds.show(mAppActivity, new OnUserEarnedRewardListener(){
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("Hello Reward", "The user earned the First Reward.");
                                // Only this listener sets the flag, so a dismissal without a
                                // reward reports a cancel.
                                mIsVideoAdsWatched = true;
                            }
                        });
                        mIsShowRewardedAds = true;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    mIsVideoAdsWatched = false;
                    mIsFirstVideoAdsLoaded = false;
                    isRequestFirstVideoAdsLoad = false;

                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onRewardedAdCanceled();
                        }
                    });

                    requestRewardedAds();
                    if (!(mPlacement.equals("") || mPlacement.isEmpty())){
                        FirebaseAnalyticsLibrary.trackEvent(mPlacement);
                    }
                }
            }
        });
    }

    private static void showSecondRewardedAds(String mPlacement) {
        // Does the same as showFirstRewardedAds for the second unit, sharing the watched flag and
        // the show counter with it.
        if (mAppActivity == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSecondVideoAds != null){
                    mIsSecondVideoAdsLoaded = false;
                    mIsVideoAdsWatched = false;
                    try{
                        Log.e("Hello Reward","showSecondRewardedAds!");
                        mVideoShowTotalCount++;
                        Log.e("Hello Video","VIDEO_SHOW_COUNT = " + mVideoShowTotalCount);
                        mSecondVideoAds.show(mAppActivity, new OnUserEarnedRewardListener(){
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("Hello Reward", "The user earned the Second Reward.");
                                mIsVideoAdsWatched = true;
                            }
                        });
                        mIsShowRewardedAds = true;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    mIsVideoAdsWatched = false;
                    mIsSecondVideoAdsLoaded = false;
                    isRequestSecondVideoAdsLoad = false;

                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onRewardedAdCanceled();
                        }
                    });

                    requestRewardedAds();
                    if (!(mPlacement.equals("") || mPlacement.isEmpty())){
                        FirebaseAnalyticsLibrary.trackEvent(mPlacement);
                    }
                }
            }
        });
    }

    /**
     * Loads the first rewarded unit when the SDK is ready, no load is in flight and no ad is
     * waiting. The in-flight flag is set before posting to the UI thread, where RewardedAd.load
     * runs. A success stores the ad, attaches its show callbacks and sends
     * onRewardedAdLoadedFinish.
     */
    private static void requestFirstRewardedAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestFirstVideoAdsLoad) {
            return;
        }

        if (mIsFirstVideoAdsLoaded) {
            return;
        }

        Log.e("Hello Reward","LoadFirstRewardedAd...");
        mIsShowRewardedAds = false;
        if (mFirstVideoId.equals("") || mFirstVideoId.isEmpty()) {
            return;
        }

        // Set synchronously, so a second timer firing before the load returns stops at the
        // in-flight check.
        isRequestFirstVideoAdsLoad = true;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(mAppActivity, mFirstVideoId,
                            adRequest, new RewardedAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                    Log.e("Hello Reward","First Rewarded Video Load Finish!");
                                    mFirstVideoAds = rewardedAd;
                                    isRequestFirstVideoAdsLoad = false;
                                    mIsFirstVideoAdsLoaded = true;

                                    // Callbacks belong to this loaded ad, so the reporting for its
                                    // show travels with it.
                                    mFirstVideoAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            Log.d("Hello Reward", "First Rewarded Video was dismissed.");
                                            mFirstVideoAds = null;

                                            if(mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Chooses viewed or cancelled from the flag the
                                                    // reward listener set during the show, then resets
                                                    // it so a later dismissal without a reward reports a
                                                    // cancel.
                                                    if(mIsVideoAdsWatched) {
                                                        onRewardedAdViewed();
                                                    }else {
                                                        onRewardedAdCanceled();
                                                    }
                                                    mIsVideoAdsWatched = false;
                                                }
                                            });

                                            // Reloads both units; each request skips a unit that
                                            // is still loaded or loading.
                                            requestRewardedAds();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("Hello Reward", "First Rewarded Video failed to show.");
                                            // Dropped, and mIsFirstVideoAdsLoaded is already
                                            // false from the show step. As on dismiss, the game
                                            // gets a cancel and both units are reloaded.
                                            mFirstVideoAds = null;

                                            if(mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onRewardedAdCanceled();
                                                }
                                            });

                                            requestRewardedAds();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d("Hello Reward", "First Rewarded Video was shown.");
                                        }
                                    });

                                    if(mAppActivity == null) {
                                        return;
                                    }

                                    // Sent on every successful load of either unit, so the game
                                    // can hear it twice when both load.
                                    mAppActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onRewardedAdLoadedFinish();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // A failed load is not retried here. The next
                                    // requestRewardedAds, from a dismiss, a failed show or an
                                    // empty show, tries again.
                                    mFirstVideoAds = null;
                                    isRequestFirstVideoAdsLoad = false;

                                    int errorCode = loadAdError.getCode();
                                    String errTxt = "";
                                    switch (errorCode) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:{
                                            errTxt = "Internal error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                                            errTxt = "Invalid request";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                                            errTxt = "Network Error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NO_FILL: {
                                            errTxt = "No fill";
                                        }
                                        break;
                                        default:
                                            errTxt = "UnKnown";
                                            break;
                                    }

                                    Log.e("Hello Reward","First Rewarded Video Load Error: " + errTxt);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows requestFirstRewardedAds for the second unit. initData leaves mSecondVideoId empty,
     * so this returns at the ID check after clearing mIsShowRewardedAds.
     */
    private static void requestSecondRewardedAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestSecondVideoAdsLoad) {
            return;
        }

        if (mIsSecondVideoAdsLoaded) {
            return;
        }

        Log.e("Hello Reward","LoadSecondRewardedAd...");

        mIsShowRewardedAds = false;
        if (mSecondVideoId.equals("") || mSecondVideoId.isEmpty()) {
            return;
        }

        isRequestSecondVideoAdsLoad = true;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(mAppActivity, mSecondVideoId,
                            adRequest, new RewardedAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                    Log.e("Hello Reward","Second Rewarded Video Load Finish!");
                                    mSecondVideoAds = rewardedAd;
                                    isRequestSecondVideoAdsLoad = false;
                                    mIsSecondVideoAdsLoaded = true;

                                    mSecondVideoAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            Log.d("Hello Reward", "Second Rewarded Video was dismissed.");
                                            mSecondVideoAds = null;

                                            if(mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(mIsVideoAdsWatched) {
                                                        onRewardedAdViewed();
                                                    }else {
                                                        onRewardedAdCanceled();
                                                    }
                                                    mIsVideoAdsWatched = false;
                                                }
                                            });

                                            requestRewardedAds();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("Hello Reward", "Second Rewarded Video failed to show.");
                                            mSecondVideoAds = null;

                                            if(mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onRewardedAdCanceled();
                                                }
                                            });

                                            requestRewardedAds();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d("Hello Reward", "Second Rewarded Video was shown.");
                                        }
                                    });

                                    if(mAppActivity == null) {
                                        return;
                                    }

                                    mAppActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onRewardedAdLoadedFinish();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // As with the first unit, a failed load waits for the next
                                    // requestRewardedAds.
                                    mSecondVideoAds = null;
                                    isRequestSecondVideoAdsLoad = false;

                                    int errorCode = loadAdError.getCode();
                                    String errTxt = "";
                                    switch (errorCode) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:{
                                            errTxt = "Internal error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                                            errTxt = "Invalid request";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                                            errTxt = "Network Error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NO_FILL: {
                                            errTxt = "No fill";
                                        }
                                        break;
                                        default:
                                            errTxt = "UnKnown";
                                            break;
                                    }

                                    Log.e("Hello Reward","Second Rewarded Video Load Error: " + errTxt);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Schedules the first unit's request after 500 ms and the second's after 1500 ms, each on its
     * own Timer, so the two loads start one second apart. Both requests recheck their own guards
     * when they run, so repeated calls do not start duplicate loads.
     */
    public static void requestRewardedAds() {
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        Timer m_FrTimer = new Timer();
        m_FrTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // cancel ends the Timer's background thread after this single run.
                m_FrTimer.cancel();
                mAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestFirstRewardedAds();
                    }
                });
            }
        }, 500);

        Timer m_SrTimer = new Timer();
        m_SrTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                m_SrTimer.cancel();
                mAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestSecondRewardedAds();
                    }
                });
            }
        }, 1500);
    }

    /**
     * Picks the unit to show. Example with both loaded and mIsStartFirstWatchVideo true: the first
     * unit shows and the flag becomes false, so the next call with both loaded shows the second.
     * With one unit loaded, that one shows and the flag points at the other.
     */
    public static void showRewardedAd(String mPlacement) {
        if (mAppActivity == null) {
            return;
        }

        if (mIsFirstVideoAdsLoaded && mIsSecondVideoAdsLoaded){
            if (mIsStartFirstWatchVideo){
                mIsStartFirstWatchVideo = false;
                showFirstRewardedAds(mPlacement);
            } else {
                mIsStartFirstWatchVideo = true;
                showSecondRewardedAds(mPlacement);
            }
        } else if (mIsFirstVideoAdsLoaded){
            mIsStartFirstWatchVideo = false;
            showFirstRewardedAds(mPlacement);
        } else if (mIsSecondVideoAdsLoaded){
            mIsStartFirstWatchVideo = true;
            showSecondRewardedAds(mPlacement);
        } else {
            // With neither unit loaded, the game gets a cancel at once, and no reload is started
            // from here.
            mAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onRewardedAdCanceled();
                }
            });
        }
    }

    public static boolean isRewardedAdLoaded() {
        // True while either unit has a loaded ad that has not started showing.
        return mIsFirstVideoAdsLoaded || mIsSecondVideoAdsLoaded;
    }

    //admob rewarded video full screen
    private static void requestVideoFullAds() {
        // Loads the rewarded interstitial unit under the same guards as the rewarded units.
        // mVideoFullID is never assigned in this class, so the ID check returns before any load.
        if (mAppActivity == null) {
            return;
        }

        if (!isAdmobInitFinish) {
            return;
        }

        if (isRequestVideoFullAdsLoad) {
            return;
        }

        if (mIsVideoFullAdsLoaded) {
            return;
        }

        if (mVideoFullID.equals("") || mVideoFullID.isEmpty()) {
            return;
        }

        Log.e("Hello VideoFull","LoadVideoFull...");
        // Set before posting to the UI thread, so a repeat call returns at the in-flight check.
        isRequestVideoFullAdsLoad = true;

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedInterstitialAd.load(
                        mAppActivity, mVideoFullID, adRequest, new RewardedInterstitialAdLoadCallback(){
                                public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                                    // Called when a rewarded interstitial ad is loaded.
                                    Log.e("Hello VideoFull","VideoFull Load Finish!");
                                    // The show callbacks are attached right after the ad is
                                    // stored, so a show always reports through this ad's own
                                    // callbacks.
                                    mRewardedInterstitialAd = rewardedInterstitialAd;
                                    isRequestVideoFullAdsLoad = false;
                                    mIsVideoFullAdsLoaded = true;

                                    mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            Log.d("Hello VideoFull", "VideoFull was dismissed.");
                                            mRewardedInterstitialAd = null;

                                            if(mAppActivity == null) {
                                                return;
                                            }

                                            mAppActivity.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Reports viewed or cancelled from the reward flag
                                                    // and sends an end or close event named from the
                                                    // stored placement, then clears the flag.
                                                    if (mIsVideoFullWatchFinish){
                                                        onVideoFullAdViewed();
                                                        if (!(mVideoFullShowType.equals("") || mVideoFullShowType.isEmpty())){
                                                            FirebaseAnalyticsLibrary.trackEvent("RI_AD_SHOW_END_" + mVideoFullShowType + "_0615");
                                                        }
                                                    } else{
                                                        onVideoFullAdCanceled();
                                                        if (!(mVideoFullShowType.equals("") || mVideoFullShowType.isEmpty())){
                                                            FirebaseAnalyticsLibrary.trackEvent("RI_AD_SHOW_CLOSE_" + mVideoFullShowType + "_0615");
                                                        }
                                                    }
                                                    mIsVideoFullWatchFinish = false;
                                                }
                                            });

                                            // Reloads one second after the dismissal through a
                                            // Timer and the UI thread; requestVideoFullAds checks
                                            // its own guards at that point.
                                            Timer timer = new Timer();
                                            timer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mAppActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            requestVideoFullAds();
                                                        }
                                                    });
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("Hello VideoFull", "VideoFull failed to show.");
                                            // Only the ad is dropped here. mIsVideoFullAdsLoaded
                                            // was already cleared by showVideoFullAds, and the
                                            // in-flight flag by the load, so a later
                                            // requestVideoFullAds can load again.
                                            mRewardedInterstitialAd = null;
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d("Hello VideoFull", "VideoFull was shown.");
                                        }
                                    });
                                }

                                public void onRewardedInterstitialAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Called when a rewarded interstitial ad failed to load.
                                    mRewardedInterstitialAd = null;
                                    // Clears only the in-flight flag. No retry is scheduled, so
                                    // the next load waits for a dismissal or an empty show to call
                                    // requestVideoFullAds.
                                    isRequestVideoFullAdsLoad = false;

                                    int errorCode = loadAdError.getCode();
                                    String errTxt = "";
                                    switch (errorCode) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:{
                                            errTxt = "Internal error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                                            errTxt = "Invalid request";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                                            errTxt = "Network Error";
                                        }
                                        break;
                                        case AdRequest.ERROR_CODE_NO_FILL: {
                                            errTxt = "No fill";
                                        }
                                        break;
                                        default:
                                            errTxt = "UnKnown";
                                            break;
                                    }

                                    Log.e("Hello VideoFull","VideoFull Load Error: " + errTxt);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the rewarded interstitial on the UI thread. With an ad, it clears the loaded and
     * reward flags, sends a show event for a non-empty placement, and lets the reward listener
     * mark the watch finished. Without one, the game gets onVideoFullAdCanceled at once and a
     * reload is scheduled one second later.
     */
    private static void showVideoFullAds(String mPlacement) {
        if (mAppActivity == null) {
            return;
        }

        // Stored before posting, so the dismissal callback that runs later reads the placement of
        // this show.
        mVideoFullShowType = mPlacement;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedInterstitialAd != null){
                    mIsVideoFullAdsLoaded = false;
                    mIsVideoFullWatchFinish = false;

                    try{
                        Log.e("Hello VideoFull","showVideoFullAds!");
                        if (!(mVideoFullShowType.equals("") || mVideoFullShowType.isEmpty())){
                            FirebaseAnalyticsLibrary.trackEvent("RI_AD_SHOW_" + mVideoFullShowType + "_0615");
                        }
                        mRewardedInterstitialAd.show(mAppActivity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("Hello VideoFull", "The user earned the VideoFull.");
                                // The finish event uses the stored placement as it is, including
                                // when it is empty.
                                mIsVideoFullWatchFinish = true;
                                FirebaseAnalyticsLibrary.trackEvent("RI_SHOW_FINISH_" + mVideoFullShowType + "_0615");
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    mIsVideoFullWatchFinish = false;
                    mIsVideoFullAdsLoaded = false;
                    isRequestVideoFullAdsLoad = false;

                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onVideoFullAdCanceled();
                        }
                    });

                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mAppActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestVideoFullAds();
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
    }

    public static boolean isVideoFullAdLoaded() {
        // Cleared at the start of a show, so it is false while the ad is on screen.
        return mIsVideoFullAdsLoaded;
    }

    /**
     * Releases ad objects only after init. The banner is destroyed but not detached from the host
     * frame, the native ad is destroyed but its reference is kept, and the rewarded interstitial
     * is only dropped. Loaded rewarded and interstitial ads are left as they are.
     */
    public static void onDestroy() {
        if (!isAdmobInitFinish) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }

        if (mNativeAds != null) {
            mNativeAds.destroy();
        }

        if (mRewardedInterstitialAd != null){
            mRewardedInterstitialAd = null;
        }
    }

    /**
     * Forwards the activity pause to the current banner view; nothing happens before init or when
     * no banner exists.
     */
    public static void onPause() {
        if (!isAdmobInitFinish) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }
    }

    /**
     * Forwards the activity resume to the current banner view, under the same conditions as
     * onPause.
     */
    public static void onResume() {
        if (!isAdmobInitFinish) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.resume();
        }
    }

}
