/* Stand-in for the Google Play services Tasks API, which the registries here do not serve. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
