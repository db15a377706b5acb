/*
 * Immutable: the constructor stores the four values in final fields exactly as given, and each
 * getter returns one of them unchanged, so a sample never changes after creation.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * One touch the overlay let through: where (x, y on the screen) and when (elapsed-realtime nanos
 * and millis). The overlay starts from (-1, -1, -1, -1), no touch yet.
 */
final class ProxyModule {
    private final int x;
    private final int y;
    private final long nanos;
    private final long millis;

    ProxyModule(int x, int y, long nanos, long millis) {
        this.x = x;
        this.y = y;
        this.nanos = nanos;
        this.millis = millis;
    }

    final int getX() {
        return this.x;
    }

    final int getY() {
        return this.y;
    }

    final long getElapsedNanos() {
        return this.nanos;
    }

    final long getElapsedMillis() {
        return this.millis;
    }
}
