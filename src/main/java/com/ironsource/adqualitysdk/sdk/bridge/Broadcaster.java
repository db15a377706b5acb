/*
 * A lazily created singleton that keeps the application context rather than the caller's, so an
 * activity passed in is not held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

/** Sends the SDK's broadcasts to receivers inside the app only. */
final class Broadcaster {
    private static Broadcaster instance;
    private final Context context;

    private Broadcaster(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context decides the instance and later contexts are ignored. synchronized
     * keeps two racing first calls from making two instances.
     */
    static synchronized Broadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new Broadcaster(context.getApplicationContext());
        }
        return instance;
    }

    final void send(Intent intent) {
        this.context.sendBroadcast(intent.setPackage(this.context.getPackageName()));
    }
}
