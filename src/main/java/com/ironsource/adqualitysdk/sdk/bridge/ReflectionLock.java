/*
 * Has no members, so only its Class object is meant to be locked on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The class whose monitor guards the reflection caches. */
final class ReflectionLock {
    private ReflectionLock() {
    }
}
