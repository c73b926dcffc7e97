/*
 * Answers whether Google Play services is installed by asking the package manager of the activity
 * that initData keeps in a static field.
 */
package cn.fenvotor.toolkit;

import android.content.pm.PackageManager;

import org.cocos2dx.cpp.AppActivity;

public class FunctionLibrary {
    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private static AppActivity mAppActivity = null;

    public static void initData(AppActivity activity) {
        mAppActivity = activity;
    }

    /**
     * True when Google Play services is installed on the device; requires initData first.
     */
    public static boolean isGooglePlayServiceAvailable() {
        try {
            mAppActivity.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up a package that is absent throws NameNotFoundException, which is read here
            // as not installed.
            return false;
        }
    }
}
