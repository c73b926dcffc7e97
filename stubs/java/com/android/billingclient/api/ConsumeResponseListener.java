/* Stand-in for the Play Billing Library, which the registries here do not serve: a Play store on this device, with no payment. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
