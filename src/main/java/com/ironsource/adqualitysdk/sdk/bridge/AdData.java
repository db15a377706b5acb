/*
 * Pairs an event JSON with a string id, stores both under fixed keys, and gives the id-based path
 * that addresses the stored item.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of the event queue: an event and the id it is stored and removed under. A new item gets
 * a random id; an item read back from the store keeps its own.
 */
public final class AdData {
    static final String KEY_EVENT = "event";
    static final String KEY_ID = "id";
    private final JSONObject event;
    private final String id;

    public AdData(JSONObject event) {
        this(event, UUID.randomUUID().toString());
    }

    public AdData(JSONObject event, String id) {
        this.event = event;
        this.id = id;
    }

    public final JSONObject getEvent() {
        return this.event;
    }

    public final String getId() {
        return this.id;
    }

    /** The item's part of its store url, after the queue's path. */
    public final String getPath() {
        // For example, an id of "abc" gives "/abc".
        return "/" + this.id;
    }

    public final JSONObject toJson() throws JSONException {
        // The puts are chained on a fresh object; with org.json, a null event leaves the event key
        // out.
        return new JSONObject().put(KEY_EVENT, this.event).put(KEY_ID, this.id);
    }
}
