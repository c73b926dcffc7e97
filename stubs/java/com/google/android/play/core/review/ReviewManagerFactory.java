/* Stand-in for the Play Core library, which the registries here do not serve; no Play store app is reached. */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
