/*
 * Holds the JSONObject passed to its constructor, by reference, in a private field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** A named entry of a config block, kept as its JSON. */
public final class Variable {
    private JSONObject json;

    public Variable(JSONObject json) {
        this.json = json;
    }
}
