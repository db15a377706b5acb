/*
 * Declares the two callbacks an implementer receives for pause and resume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface LifecycleCallbacks {
    void onPause();
    void onResume();
}
