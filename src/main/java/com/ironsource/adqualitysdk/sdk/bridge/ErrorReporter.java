/*
 * Every overload ends in one Logger.error call. The detail overloads join their strings with plain
 * concatenation, so a null part shows up as the text null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Where the SDK's caught errors go: each is written to the error log with its tag and message. The
 * flags that some callers pass do not change what is written.
 */
final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(String tag, String message, Throwable throwable, boolean flag) {
        Logger.error(tag, message, throwable);
    }

    /**
     * Same output as the one-flag overload; all three flags are ignored.
     */
    static void report(String tag, String message, Throwable throwable, boolean flag1, boolean flag2, boolean flag3) {
        Logger.error(tag, message, throwable);
    }

    static void report(String tag, String message, String detail, Throwable throwable) {
        Logger.error(tag, message + detail, throwable);
    }

    /** An error a page reported: its parts are written as one message, without a throwable. */
    static void report(String tag, String message, String detail, String data) {
        Logger.error(tag, message + detail + data);
    }

    /** The failure as it is stored beside an operation's name. */
    static Object wrap(Throwable throwable) {
        // String.valueOf gives the text null for a null throwable and toString otherwise, so the
        // stored value is always a String, never the Throwable itself.
        return String.valueOf(throwable);
    }
}
