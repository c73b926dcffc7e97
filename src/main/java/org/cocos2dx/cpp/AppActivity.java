/*
 * Starts the game's Android side. After the engine's own onCreate, it hands the activity to each
 * Java bridge and starts billing with the product ids in three lists. It then passes pause, resume
 * and destroy on to the ads and to billing.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxActivity;

import cn.fenvotor.toolkit.AdmobLibrary;
import cn.fenvotor.toolkit.FirebaseAnalyticsLibrary;
import cn.fenvotor.toolkit.FunctionLibrary;
import cn.fenvotor.toolkit.IAPServiceLibrary;
import cn.fenvotor.toolkit.MyRemoteConfig;
import cn.fenvotor.toolkit.PlayStarLibrary;

/**
 * The game's activity: the engine's activity, with every Java bridge set going in onCreate and
 * the ads and billing told of the activity's lifecycle.
 */
public class AppActivity extends Cocos2dxActivity {
    public static final String PRODUCT_COINS = "coins_pack";
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    public static final String PRODUCT_VIP_MONTHLY = "vip_monthly";
    public static final String PRODUCT_VIP_YEARLY = "vip_yearly";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine's setup runs first. Only then are the bridges handed the activity, and the
        // ads bridge also gets the engine's mFrameLayout.
        super.onCreate(savedInstanceState);

        FunctionLibrary.initData(this);
        AdmobLibrary.initData(this, mFrameLayout);
        FirebaseAnalyticsLibrary.init(this);
        MyRemoteConfig.init(this);
        // initData comes before init, so the bridge holds the activity before it is started.
        PlayStarLibrary.initData(this);
        PlayStarLibrary.init();

        // There are three lists: the coins pack, the remove-ads product, and the monthly and
        // yearly subscriptions. start is called only after init has them.
        IAPServiceLibrary.init(this,
                Collections.singletonList(PRODUCT_COINS),
                Collections.singletonList(PRODUCT_REMOVE_ADS),
                Arrays.asList(PRODUCT_VIP_MONTHLY, PRODUCT_VIP_YEARLY));
        IAPServiceLibrary.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobLibrary.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobLibrary.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ads and billing are released before super.onDestroy, while the activity is still whole.
        AdmobLibrary.onDestroy();
        IAPServiceLibrary.destroy();
        super.onDestroy();
    }
}
