/*
 * Every field is final and set by its own initializer, so each instance reports the same values
 * and none can change after construction. The getters only read those values back.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.List;

/**
 * How WebViewHelper finds a WebView's clients. On Android 8 and up the platform's getters are used
 * when the wrap flags are on (they are unless the remote configuration turns them off); otherwise
 * the clients are looked for in the WebView's fields: first from the WebView (primary search),
 * then inside what that found (secondary search). The paths are the class-name prefixes a search
 * reads fields from and the depth how many objects deep it goes. The remote configuration that
 * sets these is handed over by the manager, which is not in the tree, so these defaults hold: both
 * flags on, no paths, one level.
 */
final class Config {
    /**
     * Both wrap flags are fixed at true in every instance.
     */
    private final boolean clientWrapEnabled = true;
    private final boolean chromeWrapEnabled = true;
    /**
     * Collections.emptyList is immutable, so a caller that tries to add a path gets
     * UnsupportedOperationException.
     */
    private final List<String> primaryPaths = Collections.emptyList();
    private final int primaryDepth = 1;
    private final List<String> secondaryPaths = Collections.emptyList();
    private final int secondaryDepth = 1;

    final boolean isClientWrapEnabled() {
        return this.clientWrapEnabled;
    }

    final boolean isChromeWrapEnabled() {
        return this.chromeWrapEnabled;
    }

    final List<String> getPrimaryPaths() {
        return this.primaryPaths;
    }

    final int getPrimaryDepth() {
        return this.primaryDepth;
    }

    final List<String> getSecondaryPaths() {
        return this.secondaryPaths;
    }

    final int getSecondaryDepth() {
        return this.secondaryDepth;
    }
}
