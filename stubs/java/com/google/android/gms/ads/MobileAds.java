/* Stand-in for the Google Mobile Ads SDK, which the registries here do not serve; no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class MobileAds {
    private static Integer loadErrorCode = null;
    private static final Map<String, Integer> unitLoadErrorCodes = new HashMap<>();
    static Integer showErrorCode = null;
    static boolean userClosesEarly = false;

    /** Reports initialization complete, with no mediation adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    /** Test hook: every later load fails with this error code; null lets loads succeed again. */
    public static void setLoadErrorForTesting(Integer code) {
        loadErrorCode = code;
    }

    /** Test hook: every later load of this one unit fails with this error code. */
    public static void setLoadErrorForTesting(String adUnitId, int code) {
        unitLoadErrorCodes.put(adUnitId, code);
    }

    /** Test hook: every later full-screen show fails with this error code; null lets shows succeed. */
    public static void setShowErrorForTesting(Integer code) {
        showErrorCode = code;
    }

    /** Test hook: loads and shows succeed again, and the user watches rewarded ads to the end. */
    public static void resetForTesting() {
        loadErrorCode = null;
        unitLoadErrorCodes.clear();
        showErrorCode = null;
        userClosesEarly = false;
    }

    /** Test hook: the user closes rewarded ads before the reward is earned. */
    public static void setUserClosesEarlyForTesting(boolean closesEarly) {
        userClosesEarly = closesEarly;
    }

    /** Hands a load's outcome to the main thread: the error a test set for all or this unit, else the ad. */
    public static <T> void deliverLoad(String adUnitId, T ad, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
        Integer code = loadErrorCode != null ? loadErrorCode : unitLoadErrorCodes.get(adUnitId);
        post(() -> {
            if (code == null) {
                onLoaded.accept(ad);
            } else {
                onFailed.accept(new LoadAdError(code));
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
