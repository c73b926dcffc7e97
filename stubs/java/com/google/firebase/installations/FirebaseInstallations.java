/* Stand-in for Firebase, which the registries here do not serve; no Firebase backend is reached. */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/** Generates the installation's auth token here, a new one when forced. */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String token;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
        }
        return Task.forResult(new InstallationTokenResult(token));
    }
}
