/*
 * Makes blocking HTTP requests with HttpURLConnection: create posts JSON and fetch does a plain
 * GET. Both go through open for the timeouts and through read for the status, message and body.
 * Every connection is disconnected in a finally block, and any IOException becomes a null result
 * instead of escaping to the caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The SDK's HTTP calls. Each gives a Response with the reply's body, status code and message, or
 * null when no reply came (the server could not be reached or the url is not an HTTP one).
 */
final class ResultFactory {
    /**
     * Ten seconds, set separately for connecting and for each read, so one call can wait longer
     * than this in total.
     */
    private static final int TIMEOUT_MS = 10000;

    private ResultFactory() {
    }

    /** Posts the JSON body to the url. */
    static Response create(JSONObject body, String url) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            if (connection == null) {
                return null;
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // String.valueOf turns a null body into the text "null", so the post still sends a
                // body.
                out.write(String.valueOf(body).getBytes("UTF-8"));
            }
            // getResponseCode inside read is what waits for the reply after the body has been
            // written.
            return read(connection);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Gets the url. */
    static Response fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            // When no request method is set, the connection does a GET.
            return connection == null ? null : read(connection);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String readBody(Response response) {
        // This only returns the text the Response already holds; a null response throws
        // NullPointerException.
        return response.getJson();
    }

    private static HttpURLConnection open(String url) throws IOException {
        // new URL throws MalformedURLException, which is an IOException, for a bad url, so both
        // callers turn it into null.
        Object connection = new URL(url).openConnection();
        // Urls such as file: or jar: open other URLConnection types, so here null means the url is
        // not HTTP.
        if (!(connection instanceof HttpURLConnection)) {
            return null;
        }
        HttpURLConnection http = (HttpURLConnection) connection;
        http.setConnectTimeout(TIMEOUT_MS);
        http.setReadTimeout(TIMEOUT_MS);
        return http;
    }

    private static Response read(HttpURLConnection connection) throws IOException {
        // getResponseCode throws IOException when no reply arrives, and the caller then returns
        // null instead of a Response.
        int code = connection.getResponseCode();
        String message = connection.getResponseMessage();
        // A refused request's body comes through the error stream.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String body = null;
        // getErrorStream may be null for an error reply that has no body; body then stays null,
        // but a Response is still returned.
        if (in != null) {
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // The reply is buffered whole and then decoded as UTF-8; a 10 KB body takes reads
                // of 4096, 4096 and 2048 bytes.
                byte[] chunk = new byte[4096];
                int n;
                while ((n = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                body = buffer.toString("UTF-8");
            }
        }
        // The timestamp is taken after the body has been read completely.
        return new Response(body, code, message, System.currentTimeMillis());
    }
}
