/* Stand-in for Firebase, which the registries here do not serve; no Firebase backend is reached. */
package com.google.firebase.installations;

public class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
