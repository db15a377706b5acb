/*
 * Each method forwards straight to android.util.Log with no filtering or buffering; the many names
 * collapse onto four levels (debug, info, warn, error), and the overloads with extra text join it
 * onto the message with no separator.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/** The SDK's one log facade: each call writes a tag and a message to the Android log. */
final class Logger {
    private Logger() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    static void track(String tag, String message) {
        Log.i(tag, message);
    }

    static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    static void report(String tag, String message) {
        Log.w(tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** A message and the data it is about (the batch of events the server took). */
    static void log(String tag, String message, Object data) {
        // String concatenation turns data into text with String.valueOf, so a null batch is
        // written as the word null, right after the message.
        Log.d(tag, message + data);
    }

    /** A message and its detail; the flag that the queue passes does not change what is written. */
    static void logError(String tag, String message, String detail, boolean flag) {
        // The detail follows the message directly; for example message "sent:" and detail "ok" log
        // "sent:ok".
        Log.e(tag, message + detail);
    }

    static void logDebug(String tag, String message, String detail, String data, boolean flag) {
        // The three parts are joined in order with no separator, and flag is ignored.
        Log.d(tag, message + detail + data);
    }
}
