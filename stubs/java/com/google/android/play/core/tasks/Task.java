/* Stand-in for the Play Core library, which the registries here do not serve; no Play store app is reached. */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task finished with a result: its listeners are called on the main thread. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Always true here, while the library's task can fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
