/* Stand-in for the Play Core library, which the registries here do not serve; no Play store app is reached. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

/** The review request succeeds; the flow completes without a dialog, as when no review is due. */
public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow launched");
        return new Task<>(null);
    }
}
