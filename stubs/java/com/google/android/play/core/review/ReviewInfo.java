/* Stand-in for the Play Core library, which the registries here do not serve; no Play store app is reached. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
