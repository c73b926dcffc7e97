/*
 * Base for the bridge tests under Robolectric. Before each test it puts every non-final static
 * field of the six bridge classes back to the values first seen. It also resets MobileAds and the
 * store and clears the game's record. startGame then lists the products and launches AppActivity,
 * and settle and idle drain the main looper.
 */
package cn.fenvotor.toolkit;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts AppActivity as the device would, with the bridges' statics as at first load: Robolectric
 * keeps them from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Bridges {
    private static final Class<?>[] BRIDGES = {AdmobLibrary.class, FirebaseAnalyticsLibrary.class,
            FunctionLibrary.class, IAPServiceLibrary.class, MyRemoteConfig.class, PlayStarLibrary.class};
    /**
     * Filled on the first reset only; each later reset copies these values back.
     */
    private static Map<Field, Object> pristine;

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void resetBridges() throws Exception {
        boolean first = pristine == null;
        if (first) {
            pristine = new HashMap<>();
        }
        for (Class<?> bridge : BRIDGES) {
            for (Field field : bridge.getDeclaredFields()) {
                // Finals are skipped: setting a static final field through reflection throws, even
                // after setAccessible.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    if (first) {
                        // The first test records the fields before it has launched any activity.
                        pristine.put(field, field.get(null));
                    } else {
                        field.set(null, pristine.get(field));
                    }
                }
            }
        }
        // MobileAds, the store and the recorded callbacks keep static state too, so they are reset
        // here as well.
        MobileAds.resetForTesting();
        PlayStore.reset();
        Game.received.clear();
    }

    /** The host's part: Play services installed or not, the four products on sale; then the game starts. */
    protected void startGame(boolean playServices) {
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            // FunctionLibrary's check looks for this package. Without it, billing setup is
            // expected to report failure.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        }
        // Products must be listed before setup() builds the activity, because billing starts in
        // onCreate and the tests expect these prices straight after.
        PlayStore.list(AppActivity.PRODUCT_COINS, BillingClient.SkuType.INAPP, "$0.99");
        PlayStore.list(AppActivity.PRODUCT_REMOVE_ADS, BillingClient.SkuType.INAPP, "$2.99");
        PlayStore.list(AppActivity.PRODUCT_VIP_MONTHLY, BillingClient.SkuType.SUBS, "$4.99");
        PlayStore.list(AppActivity.PRODUCT_VIP_YEARLY, BillingClient.SkuType.SUBS, "$39.99");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // setup() runs create, start and resume. settle then lets the asynchronous loads post
        // their callbacks.
        settle();
    }

    /** Runs what was posted to the main thread, including what the ads' timers post within 1.5 s. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // 1700 ms outlasts the 1.5 s by 200 ms. The second idle runs what the timers posted
            // meanwhile.
            Thread.sleep(1700);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
