/*
 * Declares the surface a script bridge exposes: string getters for id, name, version, token, URL,
 * status and type, start and stop, and invoke, which takes a string and an argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface ScriptBridge {
    String getId();
    String getName();
    String getVersion();
    String getToken();
    String getUrl();
    String getStatus();
    void start();
    String getType();
    void stop();
    /**
     * The first parameter is a string and the second a list of arbitrary objects; what they mean
     * is up to the implementation.
     */
    void invoke(String str, List<Object> list);
}
