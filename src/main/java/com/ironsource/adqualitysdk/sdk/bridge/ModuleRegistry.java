/*
 * Tracks ad network modules by name and reports whether any of them still has an outstanding
 * start. Modules are added directly by registerModule, while changes to a module (starts,
 * outcomes, ad unit) arrive as SafeTask subclasses whose doWork looks the module up and skips
 * unknown names. ClearTask empties the registry and nulls the map for good, so every path that
 * reads the map checks it for null first, and isIdle then reports true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ModuleRegistry {
    /**
     * Replaced with null by ClearTask, so readers must check for null.
     */
    Map<String, Module> modules = new HashMap();

    public interface ModuleObserver extends Observer {
    }

    /**
     * The registry's record of one ad network module, by name; nested here so that the registry's
     * Module is this one and not java.lang.Module. The manager's tasks add to it (AddCallbackTask,
     * AddListenerTask, SetAdUnitTask): a START callback when the module is started, a listener status for each outcome,
     * and the ad unit it runs for. A module is busy while it has more starts than outcomes.
     */
    static final class Module {
        private final String name;
        private final List<Callback> callbacks = new ArrayList<Callback>();
        private final List<Listener> listeners = new ArrayList<Listener>();
        private AdUnitInfo adUnitInfo;

        enum Callback { START }

        enum Listener { ON_FAILURE, ON_LOAD, ON_SKIP, ON_TIMEOUT }

        Module(String name) {
            this.name = name;
        }

        final String getName() {
            return this.name;
        }

        /**
         * For example, two START callbacks and one ON_LOAD give 2 > 1, so the module is busy; any
         * listener kind counts as an outcome.
         */
        final synchronized boolean isBusy() {
            return this.callbacks.size() > this.listeners.size();
        }

        final synchronized void addCallback(Callback callback) {
            this.callbacks.add(callback);
        }

        final synchronized void addListener(Listener listener) {
            this.listeners.add(listener);
        }

        final synchronized void setAdUnitInfo(AdUnitInfo adUnitInfo) {
            this.adUnitInfo = adUnitInfo;
        }
    }

    public ModuleRegistry() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null both for an unknown name and after ClearTask has run.
     */
    static Module findModule(ModuleRegistry registry, String name) {
        Map<String, Module> map = registry.modules;
        if (map != null) {
            return map.get(name);
        }
        return null;
    }

    /**
     * Replaces any module already registered under the name, dropping its callbacks and listeners;
     * after ClearTask this does nothing.
     */
    final void registerModule(String name) {
        if (this.modules != null) {
            this.modules.put(name, new Module(name));
        }
    }

    /**
     * Returns the name the module was stored with, which equals the key, or null when the module
     * is unknown or the registry is cleared.
     */
    final String getModuleName(String name) {
        Map<String, Module> map = this.modules;
        Module module = map != null ? (Module) map.get(name) : null;
        if (module != null) {
            return module.getName();
        }
        return null;
    }

    /**
     * True when the registry is cleared, empty, or every module has at least as many outcomes as
     * starts.
     */
    public final synchronized boolean isIdle() {
        if (this.modules == null) {
            return true;
        }
        // Iterates over a snapshot of the values so a concurrent registerModule does not disturb
        // the loop.
        Iterator it = new ArrayList(this.modules.values()).iterator();
        while (it.hasNext()) {
            if (((Module) it.next()).isBusy()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Records one start on the named module when the task runs; a name that is not registered is
     * ignored.
     */
    static final class AddCallbackTask extends SafeTask {
        private ModuleRegistry registry;
        private String moduleName;
        private Module.Callback callback;

        AddCallbackTask(ModuleRegistry moduleRegistry, String name, Module.Callback callback) {
            super();
            this.registry = moduleRegistry;
            this.moduleName = name;
            this.callback = callback;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
        public final void doWork() {
            Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
            if (module != null) {
                module.addCallback(this.callback);
            }
        }
    }

    /**
     * Records one outcome on the named module, which offsets one start in isBusy.
     */
    static final class AddListenerTask extends SafeTask {
        private ModuleRegistry registry;
        private String moduleName;
        private Module.Listener listener;

        AddListenerTask(ModuleRegistry moduleRegistry, String name, Module.Listener listener) {
            super();
            this.registry = moduleRegistry;
            this.moduleName = name;
            this.listener = listener;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
        public final void doWork() {
            Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
            if (module != null) {
                module.addListener(this.listener);
            }
        }
    }

    /**
     * After this runs the map reference is null, so lookups return null, registration does nothing
     * and isIdle returns true.
     */
    static final class ClearTask extends SafeTask {
        private ModuleRegistry registry;

        ClearTask(ModuleRegistry moduleRegistry) {
            super();
            this.registry = moduleRegistry;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
        public final void doWork() {
            this.registry.modules.clear();
            this.registry.modules = null;
        }
    }

    /**
     * Stores the ad unit on the named module, replacing any previous one; unknown names are
     * ignored.
     */
    static final class SetAdUnitTask extends SafeTask {
        private ModuleRegistry registry;
        private String moduleName;
        private AdUnitInfo adUnitInfo;
        private boolean flag;

        SetAdUnitTask(ModuleRegistry moduleRegistry, String name, AdUnitInfo adUnitInfo, boolean z) {
            super();
            this.registry = moduleRegistry;
            this.moduleName = name;
            this.adUnitInfo = adUnitInfo;
            this.flag = z;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
        public final void doWork() {
            Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
            if (module != null) {
                module.setAdUnitInfo(this.adUnitInfo);
            }
        }
    }
}
