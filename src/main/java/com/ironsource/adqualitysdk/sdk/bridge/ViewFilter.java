/*
 * A single-method predicate over views, usable as a lambda.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** Tells whether a view is one to follow. */
public interface ViewFilter {
    boolean accept(View view);
}
