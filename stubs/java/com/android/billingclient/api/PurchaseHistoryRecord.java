/* Stand-in for the Play Billing Library, which the registries here do not serve: a Play store on this device, with no payment. */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String sku;
    final String type;

    PurchaseHistoryRecord(Purchase purchase) {
        sku = purchase.getSku();
        type = purchase.type;
    }

    @Override
    public String toString() {
        return sku;
    }
}
