/* Stand-in for the Google Mobile Ads SDK, which the registries here do not serve; no ad network is reached. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
