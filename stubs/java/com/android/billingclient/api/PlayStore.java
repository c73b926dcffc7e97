/* Stand-in for the Play Billing Library, which the registries here do not serve: a Play store on this device, with no payment. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The store's catalogue and the account's purchases, which every BillingClient shares. */
public final class PlayStore {
    static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    static boolean nextPurchasePaid = false;
    static int connections = 0;

    /** Lists a product for sale; type is a BillingClient.SkuType. */
    public static void list(String sku, String type, String price) {
        catalogue.put(sku, new SkuDetails(sku, type, price));
    }

    /** Test hook: the account already owns this product. */
    public static void grant(String sku, String type, boolean acknowledged) {
        Purchase purchase = new Purchase(sku, type);
        purchase.acknowledged = acknowledged;
        purchases.add(purchase);
        history.add(new PurchaseHistoryRecord(purchase));
    }

    /** Test hook: the user pays for the next purchase; unset, every purchase is cancelled unpaid. */
    public static void setNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    /** The account's purchases of this type. */
    public static List<Purchase> owned(String type) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.type.equals(type)) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    /** Billing clients connected to the store. */
    public static int connections() {
        return connections;
    }

    /** Test hook: an empty store and account. */
    public static void reset() {
        catalogue.clear();
        purchases.clear();
        history.clear();
        nextPurchasePaid = false;
        connections = 0;
    }
}
