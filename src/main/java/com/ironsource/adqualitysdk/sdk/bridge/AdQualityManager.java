/*
 * Central state holder: a registry of network keys, concurrent maps of unit results and failures,
 * and a copy-on-write list of script scopes. initialize stores the context, then hands key
 * registration and the done wrapper to TaskRunner.execute. getResult merges the two maps into one
 * JSON on demand, and dispatch fans an event out to each scope's context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The SDK as one: registers the ad networks' keys in its ModuleRegistry, keeps each ad unit's
 * result and each failed operation under its key and gives both as one JSON (getResult), holds the
 * metadata and extra data the app info carries, and relays a script's event to the script modules
 * it runs. The tasks that start it, build the networks' trackers and fill the results and failures
 * (the network-module subsystem) are outside the build; see the README.
 */
public final class AdQualityManager {
    private final ModuleRegistry moduleRegistry = new ModuleRegistry();
    /**
     * ConcurrentHashMap rejects null keys and values, so every stored result and failure is
     * non-null.
     */
    private final Map<String, JSONObject> registeredAdUnits = new ConcurrentHashMap<>();
    private final Map<String, String> operationsFailures = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets dispatch iterate a snapshot, so a scope added during a dispatch does not
     * hear that event and no ConcurrentModificationException arises.
     */
    private final List<Scope> scopes = new CopyOnWriteArrayList<>();
    private final JSONObject metadata = new JSONObject();
    private final JSONObject extraData = new JSONObject();

    /**
     * Hands the app's context to AppContext, registers each network key on the worker thread,
     * then runs done on the main thread (RunnableWrapperTask); a failure of done stays inside the
     * SDK.
     */
    final void initialize(Context context, final List<String> keys, Runnable done) {
        AppContext.getInstance().setContext(context);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // keys is read later on the worker, so the caller must not change the list after
                // calling initialize.
                for (String key : keys) {
                    moduleRegistry.registerModule(key);
                }
            }
        });
        TaskRunner.execute(new RunnableWrapperTask(this, done));
    }

    final ModuleRegistry getModuleRegistry() {
        return this.moduleRegistry;
    }

    /** Each ad unit's result JSON under the unit's key. */
    final Map<String, JSONObject> getRegisteredAdUnits() {
        return this.registeredAdUnits;
    }

    /** Each failed operation's error text under its key. */
    final Map<String, String> getOperationsFailures() {
        return this.operationsFailures;
    }

    /** The units' results and the failures in one JSON, a failure replacing a result of its key. */
    final JSONObject getResult() {
        Map<String, Object> result = new HashMap<String, Object>(this.registeredAdUnits);
        // Failures are added second, so the text wins for a key found in both maps: a result for
        // unit "a" and a failure "timeout" for "a" give a:"timeout".
        result.putAll(this.operationsFailures);
        return new JSONObject(result);
    }

    /** The app's metadata, merged into the app info. */
    final JSONObject getMetadata() {
        return this.metadata;
    }

    /** The app's extra data, merged into the app info after the metadata. */
    final JSONObject getExtraData() {
        return this.extraData;
    }

    /** A script module the manager runs; it hears the events of dispatch. */
    final void addScope(Scope scope) {
        this.scopes.add(scope);
    }

    /** Raises the event with its arguments in every script module the manager runs. */
    final void dispatch(String event, List<Object> args) {
        for (Scope scope : this.scopes) {
            scope.getContext().dispatch(event, args);
        }
    }
}
