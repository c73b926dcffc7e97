/* Stand-in for the Play Billing Library, which the registries here do not serve: a Play store on this device, with no payment. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A connection to the PlayStore; each listener is answered on the main thread, as the real client does. */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private boolean connected = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the context, which the real library keeps in order to bind to the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here, while the real builder records that pending purchases are supported.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected, while the real client can
     * report setup errors and lost connections.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (!connected) {
            connected = true;
            PlayStore.connections++;
        }
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        if (connected) {
            connected = false;
            PlayStore.connections--;
        }
    }

    /**
     * Like the calls below it, works here without a connection, while the real client answers
     * SERVICE_DISCONNECTED until setup has finished.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails listed = PlayStore.catalogue.get(sku);
            if (listed != null && listed.type.equals(params.type)) {
                details.add(listed);
            }
        }
        post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponseCode.OK, PlayStore.owned(skuType));
    }

    /** Unpaid, the user cancels; paid, a new unacknowledged purchase, which replaces the old subscription if one is named. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = PlayStore.nextPurchasePaid;
        PlayStore.nextPurchasePaid = false;
        if (!paid) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else if (params.oldSku != null && !PlayStore.purchases.removeIf(p ->
                p.getSku().equals(params.oldSku) && p.getPurchaseToken().equals(params.oldSkuPurchaseToken))) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.DEVELOPER_ERROR), null));
        } else {
            Purchase purchase = new Purchase(params.skuDetails.getSku(), params.skuDetails.type);
            PlayStore.purchases.add(purchase);
            PlayStore.history.add(new PurchaseHistoryRecord(purchase));
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean removed = PlayStore.purchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        int code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : PlayStore.purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code);
        post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (PurchaseHistoryRecord record : PlayStore.history) {
            if (record.type.equals(skuType)) {
                records.add(record);
            }
        }
        Log.i("BillingClient", "purchase history (" + skuType + "): " + records);
        post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
