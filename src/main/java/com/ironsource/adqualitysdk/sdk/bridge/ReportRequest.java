/*
 * Abstract request with a one-way retry flag that only Pair reads when it chooses its path.
 * Subclasses supply a path, a url and two parts from their two strings: Pair reports url and
 * custom as its parts, and Plain reports data and store.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A remote resource ReportManager fetches: the path it is fetched from (after the host), the url
 * its body is cached under, and the two parts both of which it needs (a request missing one is not
 * sent). After a refusal (markRetry) a Pair falls back from its custom path to its plain url.
 */
abstract class ReportRequest {
    /**
     * Starts false and can only be set to true, so once marked, a request keeps its fallback path
     * for the rest of its life.
     */
    private boolean retry;

    abstract String getPath();

    abstract String getUrl();

    abstract String getAppKey();

    abstract String getAppId();

    final void markRetry() {
        this.retry = true;
    }

    final boolean isRetry() {
        return this.retry;
    }

    /** A resource by url, asked first in its custom form. */
    static final class Pair extends ReportRequest {
        private final String url;
        private final String custom;

        Pair(String url, String custom) {
            this.url = url;
            this.custom = custom;
        }

        @Override
        final String getPath() {
            // Before markRetry the custom form is asked for; afterwards every call returns the
            // plain url.
            return isRetry() ? this.url : this.custom;
        }

        @Override
        final String getUrl() {
            return this.url;
        }

        @Override
        final String getAppKey() {
            return this.url;
        }

        @Override
        final String getAppId() {
            return this.custom;
        }
    }

    /** Data fetched by its own path, cached under the name of its store. */
    static final class Plain extends ReportRequest {
        private final String data;
        private final String store;

        Plain(String data, String store) {
            this.data = data;
            this.store = store;
        }

        @Override
        final String getPath() {
            // Plain ignores the retry flag, so a retried Plain asks for the same path again.
            return this.data;
        }

        @Override
        final String getUrl() {
            return this.store;
        }

        @Override
        final String getAppKey() {
            return this.data;
        }

        @Override
        final String getAppId() {
            return this.store;
        }
    }
}
