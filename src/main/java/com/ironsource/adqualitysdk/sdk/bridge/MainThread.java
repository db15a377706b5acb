/*
 * Holds url-to-text entries in a LinkedHashMap that is loaded lazily from a JSON file on first
 * access and rewritten whole after every change. Reads and writes share the map without locking,
 * so callers are expected to run them on the main thread through post. The shared instance from
 * getInstance has no file, so its map lives only in memory and persist does nothing for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event store the queue (AdLoader) keeps its items in: url to item text, in the order they
 * were saved, kept in one file. Its operations are posted to the main thread through
 * getInstance().post, so they run one at a time there.
 */
final class MainThread {
    /**
     * Created lazily under the class lock with a null file.
     */
    private static MainThread instance;
    /**
     * Bound to the main looper, so posted runnables run there in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File file;
    /**
     * Null until entries() first loads it; afterwards the working copy, with the file as a mirror.
     */
    private Map<String, String> entries;

    /** A store kept in the app's files directory under the given name. */
    MainThread(Context context, String name) {
        this(new File(context.getFilesDir(), name));
    }

    private MainThread(File file) {
        this.file = file;
    }

    /** The shared instance that posts to the main thread; its own store is kept in memory only. */
    static synchronized MainThread getInstance() {
        if (instance == null) {
            instance = new MainThread((File) null);
        }
        return instance;
    }

    final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    /** How many items are stored under urls starting with the prefix. */
    final int getCount(String prefix) {
        int count = 0;
        for (String url : entries().keySet()) {
            if (url.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    final void saveAd(String url, String json) {
        // Putting an existing url replaces its text but keeps its original place in the order.
        entries().put(url, json);
        persist();
    }

    /** Up to limit items under urls starting with the prefix, oldest first, by url. */
    final Map<String, String> getAds(String prefix, int limit) {
        Map<String, String> ads = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries().entrySet()) {
            // The size check comes first, so a limit of 0 or less returns an empty map.
            if (ads.size() >= limit) {
                break;
            }
            if (entry.getKey().startsWith(prefix)) {
                ads.put(entry.getKey(), entry.getValue());
            }
        }
        return ads;
    }

    /** Removes the item stored under the url. */
    final void fetch(String url) {
        // The file is rewritten only when a url was actually present.
        if (entries().remove(url) != null) {
            persist();
        }
    }

    private Map<String, String> entries() {
        if (this.entries == null) {
            this.entries = new LinkedHashMap<>();
            if (this.file != null && this.file.exists()) {
                try (FileInputStream in = new FileInputStream(this.file)) {
                    byte[] data = new byte[(int) this.file.length()];
                    int read = 0;
                    // The loop keeps reading until the buffer is full or the stream ends, since
                    // one read may return fewer bytes than asked.
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    // org.json keeps the order of the keys, so the saved order comes back.
                    JSONObject saved = new JSONObject(new String(data, 0, read, "UTF-8"));
                    for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                        String url = keys.next();
                        this.entries.put(url, saved.getString(url));
                    }
                } catch (IOException | JSONException e) {
                    // On a read or parse error the map stays as far as it was filled, possibly
                    // empty, and the next save overwrites the file with it.
                    Logger.logError(MainThread.class.getSimpleName(), String.valueOf(this.file), e);
                }
            }
        }
        return this.entries;
    }

    private void persist() {
        if (this.file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(this.file)) {
            // Every save rewrites the full map, so write time grows with the number of stored
            // items.
            out.write(new JSONObject(this.entries).toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.logError(MainThread.class.getSimpleName(), String.valueOf(this.file), e);
        }
    }

    /** Told when the event server refuses the SDK's events. */
    interface ViewEventListener {
        void onViewEvent();
    }
}
