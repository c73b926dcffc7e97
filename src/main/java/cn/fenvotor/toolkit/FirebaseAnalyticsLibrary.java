/*
 * Sends game events and screen names to Firebase Analytics. init must run first: it stores the
 * activity and the FirebaseAnalytics instance in static fields that every other method reads. Each
 * tracking method checks that the analytics instance exists, then posts a Runnable to the
 * activity's UI thread, which builds a Bundle of parameters and logs the event there.
 */
package cn.fenvotor.toolkit;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;

public class FirebaseAnalyticsLibrary {
    /**
     * init sets both fields together; until it runs, the null analytics field makes every tracker
     * return without doing anything.
     */
    static AppActivity mActivity;
    static FirebaseAnalytics mFirebaseAnalytics;

    public static void init(AppActivity appActivity) {
        mActivity = appActivity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
    }

    public static void trackEvent(final String eventName) {
        if (mFirebaseAnalytics != null) {
            // The event is logged later on the UI thread, after trackEvent has returned.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // Every event from trackEvent carries the same fixed parameter, item_id = "1".
                    bundle.putString("item_id", "1");
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
            });
        }
    }

    /**
     * Like trackEvent, but with one caller-chosen string parameter in place of the fixed item_id.
     */
    public static void trackEvent2(final String eventName, final String key, final String value) {
        if (mFirebaseAnalytics != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString(key, value);
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
            });
        }
    }

    /**
     * Same as trackEvent2, but the value is stored as an int; for example, key "score" and value
     * 250.
     */
    public static void trackEvent3(final String eventName, final String key, final int value) {
        if (mFirebaseAnalytics != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt(key, value);
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
            });
        }
    }

    public static void trackEvent4(final String eventName, final String[] keyList, final String[] valueList) {
        if (mFirebaseAnalytics != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // pair keys and values up to the shorter of the two arrays
                    // With three keys and two values, only the first two pairs are added; a null
                    // array throws on the UI thread.
                    for (int i = 0; i < keyList.length && i < valueList.length; i++) {
                        bundle.putString(keyList[i], valueList[i]);
                    }
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
            });
        }
    }

    /**
     * Logs a level_up event; for example, level 5 is sent as the int parameter level = 5.
     */
    public static void trackLevelUp(final int level) {
        if (mFirebaseAnalytics != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", level);
                    mFirebaseAnalytics.logEvent("level_up", bundle);
                }
            });
        }
    }

    public static void trackScreen(final String screenName) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null third argument passes no screen class name; the screen is reported
                // against mActivity.
                mFirebaseAnalytics.setCurrentScreen(mActivity, screenName, null);
            }
        });
    }
}
