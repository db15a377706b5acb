/*
 * Subclasses supply the URL, an optional body and the callback to report to, and run() does the
 * rest. It tags the thread's traffic, picks the method by whether a body exists, connects and
 * writes the body. It then reads the whole reply into one string and reports it. An exception at
 * any step goes to report instead.
 */
package com.calranor.orion.monetisationcore.houston;

import android.net.TrafficStats;

import com.calranor.orion.monetisationcore.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StringLookup;

/**
 * The request pattern of the Houston runnables: an env-chosen host, one request, the raw reply
 * passed on with code 0 and an empty message, or the exception's hash code and message with an
 * empty payload. It does blocking network I/O, so it must run off the Android main thread.
 */
public abstract class HoustonRequest implements Runnable {
    /** StringLookup index of the request method, for a request with a body and without. */
    protected static final int METHOD_WITH_BODY = 1138;
    protected static final int METHOD_WITHOUT_BODY = 1733;

    /**
     * Passed to TrafficStats, so sockets opened while run() is on this thread are counted under
     * it.
     */
    private final int threadId;
    private final String name;

    protected HoustonRequest(int threadId, String name) {
        this.threadId = threadId;
        this.name = name;
    }

    /** An env of 1 selects dev and 2 selects UAT. Any other value falls back to production. */
    protected static String chooseHost(String prodUrl, String devUrl, String uatUrl) {
        // The env is read on every call, so the host follows the env at the moment run() calls
        // getUrl, not when the request was built.
        if (Utils.getHoustonEnv() == 1) {
            return devUrl;
        } else if (Utils.getHoustonEnv() == 2) {
            return uatUrl;
        }
        return prodUrl;
    }

    protected abstract String getUrl();

    /** The form body to post, or null for a request without one. */
    protected String getRequestData() {
        return null;
    }

    protected abstract void report(int code, String message, String json);

    @Override
    public void run() {
        TrafficStats.setThreadStatsTag(threadId);
        try {
            String url = getUrl();
            String requestData = getRequestData();
            Utils.Log("[" + name + "] request: " + url);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Output is enabled only when there is a body, as HttpURLConnection requires before
            // getOutputStream.
            connection.setDoOutput(requestData != null);
            connection.setRequestMethod(StringLookup.get(requestData != null ? METHOD_WITH_BODY : METHOD_WITHOUT_BODY));
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            // The read timeout is 10 s and the connect timeout 15 s, both in milliseconds. Either
            // timeout throws and is reported through the catch.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.connect();
            if (requestData != null) {
                DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                // writeBytes keeps only the low eight bits of each char, so the body goes out as
                // one byte per character.
                os.writeBytes(requestData);
                os.close();
            }
            StringBuilder sb = new StringBuilder();
            // HttpURLConnection.getInputStream throws for an HTTP error status, so those replies
            // also end in the catch, with an empty payload.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String inputLine;
            // readLine drops line endings, so a reply of "a", a newline, then "b" is reported as
            // "ab".
            while ((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
            Utils.Log("[" + name + "] response: " + sb);
            report(0, "", sb.toString());
            connection.disconnect();
        } catch (Exception e) {
            Utils.LogError("[" + name + "] Exception: " + e.getMessage());
            // The code is the exception object's hash code, so it varies between runs and marks a
            // failure rather than a kind of error. getMessage may be null, and that null is passed
            // on as the message.
            report(e.hashCode(), e.getMessage(), "");
        }
    }
}
