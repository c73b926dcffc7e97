/*
 * Drives the billing bridge against the store that Bridges prepares. It covers setup with and
 * without Play services, buying each kind of product, restoring owned purchases, the buying flag,
 * history and teardown. Results are judged by the callbacks the game received and by what the
 * store holds.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PlayStore;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IAPServiceLibraryTest extends Bridges {
    private static final String INAPP = BillingClient.SkuType.INAPP;
    private static final String SUBS = BillingClient.SkuType.SUBS;

    /**
     * Marks the next purchase as paid, which unpaidPurchaseFails shows is needed for success. idle
     * then delivers the result.
     */
    private static void buyPaid(String product, boolean isConsume) {
        PlayStore.setNextPurchasePaid();
        IAPServiceLibrary.purchaseProduct(product, isConsume);
        idle();
    }

    @Test
    public void setupReportsOnceWithTheStorePrices() {
        startGame(true);

        // Setup success must come first and the prices second. The price callback comes only once
        // although four products are listed, all over a single store connection.
        assertEquals(Arrays.asList("onIAPSetupCompleted(true)", "onPriceInit()"), Game.received.subList(0, 2));
        assertEquals(1, Collections.frequency(Game.received, "onPriceInit()"));
        assertEquals("$39.99", IAPServiceLibrary.getPrice(AppActivity.PRODUCT_VIP_YEARLY));
        assertEquals(1, PlayStore.connections());
    }

    @Test
    public void setupFailsWithoutPlayServices() {
        startGame(false);

        assertTrue(Game.received.contains("onIAPSetupCompleted(false)"));
        assertFalse(Game.received.contains("onIAPSetupCompleted(true)"));
        // Without Play services no connection is opened at all.
        assertEquals(0, PlayStore.connections());
    }

    @Test
    public void paidConsumableIsConsumed() {
        startGame(true);
        buyPaid(AppActivity.PRODUCT_COINS, true);

        assertTrue(Game.received.contains("onPurchaseCompleted(coins_pack, true)"));
        // A consumed purchase leaves nothing owned.
        assertTrue(PlayStore.owned(INAPP).isEmpty());
    }

    @Test
    public void unpaidPurchaseFails() {
        startGame(true);
        IAPServiceLibrary.purchaseProduct(AppActivity.PRODUCT_COINS, true);
        idle();

        // The failure reports null as the product, not the id that was asked for.
        assertTrue(Game.received.contains("onPurchaseCompleted(null, false)"));
        assertTrue(PlayStore.owned(INAPP).isEmpty());
    }

    @Test
    public void paidNonConsumableIsAcknowledgedAndOwned() {
        startGame(true);
        buyPaid(AppActivity.PRODUCT_REMOVE_ADS, false);

        assertTrue(Game.received.contains("onPurchaseCompleted(remove_ads, true)"));
        assertTrue(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_REMOVE_ADS));
        // A non-consumable is expected to be acknowledged and kept, not consumed.
        assertTrue(PlayStore.owned(INAPP).get(0).isAcknowledged());
    }

    @Test
    public void secondSubscriptionReplacesTheFirst() {
        startGame(true);
        buyPaid(AppActivity.PRODUCT_VIP_MONTHLY, false);
        buyPaid(AppActivity.PRODUCT_VIP_YEARLY, false);

        // Buying yearly after monthly must leave one subscription, the yearly one, so the bridge
        // replaces the old one rather than adding a second.
        List<Purchase> subscriptions = PlayStore.owned(SUBS);
        assertEquals(1, subscriptions.size());
        assertEquals(AppActivity.PRODUCT_VIP_YEARLY, subscriptions.get(0).getSku());
        assertTrue(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_VIP_YEARLY));
    }

    @Test
    public void ownedPurchasesAreRestoredAtStart() {
        // At start the coins pack is expected to be consumed, leaving one INAPP purchase:
        // remove_ads, now acknowledged. Both the remove-ads product and the subscription then
        // count as purchased, and the coins pack does not.
        PlayStore.grant(AppActivity.PRODUCT_COINS, INAPP, false);
        PlayStore.grant(AppActivity.PRODUCT_REMOVE_ADS, INAPP, false);
        PlayStore.grant(AppActivity.PRODUCT_VIP_MONTHLY, SUBS, true);
        startGame(true);

        assertEquals(1, PlayStore.owned(INAPP).size());
        assertTrue(PlayStore.owned(INAPP).get(0).isAcknowledged());
        assertTrue(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_REMOVE_ADS));
        assertTrue(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_VIP_MONTHLY));
        assertFalse(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_COINS));
        assertTrue(Game.received.contains("onProductsSyncCompleted()"));

        Game.received.clear();
        // A later sync must report exactly once and nothing else.
        IAPServiceLibrary.syncProductsStatus();
        idle();
        assertEquals(Collections.singletonList("onProductsSyncCompleted()"), Game.received);
    }

    @Test
    public void buyingFlagBlocksPurchases() {
        startGame(true);
        Game.received.clear();
        // While the flag is set, purchaseProduct is expected to do nothing, not even report
        // failure.
        IAPServiceLibrary.setIsBuying(true);
        assertTrue(IAPServiceLibrary.getIsBuying());

        buyPaid(AppActivity.PRODUCT_COINS, true);
        assertTrue(Game.received.isEmpty());
    }

    @Test
    public void historyIsAskedOfTheStore() {
        startGame(true);
        buyPaid(AppActivity.PRODUCT_COINS, true);
        IAPServiceLibrary.queryPurchaseHistory();

        // The history answer is read from the BillingClient log and lists the one coins purchase,
        // even though it was consumed.
        assertEquals("purchase history (inapp): [coins_pack]", ShadowLog.getLogsForTag("BillingClient").get(0).msg);
    }

    @Test
    public void destroyEndsTheConnectionAndClearsTheBridge() {
        startGame(true);
        buyPaid(AppActivity.PRODUCT_REMOVE_ADS, false);
        // destroy runs AppActivity.onDestroy, which calls IAPServiceLibrary.destroy. Afterwards
        // prices read as empty and nothing counts as purchased.
        controller.destroy();

        assertEquals(0, PlayStore.connections());
        assertEquals("", IAPServiceLibrary.getPrice(AppActivity.PRODUCT_COINS));
        assertFalse(IAPServiceLibrary.isProductPurchased(AppActivity.PRODUCT_REMOVE_ADS));
    }
}
