/* Stand-in for the Play Billing Library, which the registries here do not serve: a Play store on this device, with no payment. */
package com.android.billingclient.api;

/**
 * Holds only the code; the library's result also carries a debug message.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
