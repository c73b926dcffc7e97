/*
 * Exposes Firebase Remote Config to the game through static methods on shared static state. init
 * keeps the activity, then on the UI thread gets the config instance, sets a 60-second minimum
 * fetch interval, installs defaults from an XML resource and starts a fetch-and-activate. The
 * getters read the active values and fall back to false or an empty string while the instance is
 * still null; getToken only logs a forced installation token.
 */
package cn.fenvotor.toolkit;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.cocos2dx.cpp.AppActivity;

public class MyRemoteConfig {

    private final static String TAG = "MyRemoteConfig";

    private final static String TESTSKEY = "TestKey";

    /**
     * Stays null until the init runnable runs on the UI thread, and stays null if getInstance
     * throws, which is why every reader checks it first.
     */
    static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set by init; fetchConfig ties its completion listener to this activity.
     */
    static AppActivity mActivity;


    private static void displayWelcomeMessage() {

        if (mFirebaseRemoteConfig == null) return;

        boolean isGuide = mFirebaseRemoteConfig.getBoolean("isGuide");

        Log.e(TAG, isGuide + "+str1+");

    }

    public static void fetchConfig() {

        if (mFirebaseRemoteConfig == null) return;

        // On success the fetched values are activated so later getter calls see them; a result of
        // true means this call activated newly fetched values.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        String msg = (task.isSuccessful()) ? "Config params updated: " + task.getResult() : "Config params updated: 获取失败";
                        Log.d(TAG, msg);
                    }
                });
    }


    /**
     * Returns false both for a false key and before init has created the instance, so callers
     * cannot tell those cases apart.
     */
    public static boolean getMyBool( String name) {

        if (mFirebaseRemoteConfig == null) return false;

        boolean value = mFirebaseRemoteConfig.getBoolean(name);
        Log.e(TAG,"返回数据"+value+"");
        return value;
    }

    public static String getMyString(String name) {

        // The empty string is the same fallback a missing key gives once initialised.
        if (mFirebaseRemoteConfig == null) return "";

        String str = mFirebaseRemoteConfig.getString(name);
        Log.e(TAG,"返回数据"+str+"");
        return str;
    }


    public static void getToken() {
        // Passing true forces a refreshed token rather than a cached one; the token is only
        // logged, never returned or stored.
        FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            Log.d("Installations", "Installation auth token: " + task.getResult().getToken());
                        } else {
                            Log.e("Installations", "Unable to get Installation auth token");
                        }
                    }
                });
    }

    /**
     * mActivity is set at once but the config instance only later on the UI thread, so getters
     * called right after init may still return their fallbacks.
     */
    public static void init(AppActivity activityContext) {

        mActivity = activityContext;

        activityContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With 60 seconds, a fetch repeated within a minute of the last one is served from
                // the cache instead of the server.
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(60)
                        .build();

                if (mFirebaseRemoteConfig == null) return;
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                // These defaults answer until a fetch activates server values, and keep answering
                // for keys the server does not define.
                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

                fetchConfig();

            }
        });


    }




}
