/*
 * An immutable holder of the two times fixed at construction. getCurrentTime is not stored and
 * reads the system clock on every call, so two calls can differ.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The app session's times, in wall-clock milliseconds: when the session started (0 when unknown),
 * when the previous one was last seen, and now.
 */
final class SessionClock {
    private final long startTime;
    private final long lastTime;

    SessionClock(long startTime, long lastTime) {
        this.startTime = startTime;
        this.lastTime = lastTime;
    }

    final long getStartTime() {
        return this.startTime;
    }

    final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    final long getLastTime() {
        return this.lastTime;
    }
}
