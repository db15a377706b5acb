package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Service;

/** A service of the SDK that ServiceHandler stops on message 1; nothing in the tree starts one. */
abstract class BroadcastService extends Service {
}
