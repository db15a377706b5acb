package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {
    /**
     * Replaced with null by ModuleRegistry$3, so readers must check for null.
     */
    Map<String, Module> modules = new HashMap();

    public interface ModuleObserver extends Observer {
    }

    /**
     * The registry's record of one ad network module, by name; nested here so that the registry's
     * Module is this one and not java.lang.Module. Only what the registry's own lookups read is
     * here: the callbacks, listeners and ad unit that make a module busy are attached by the
     * manager's tasks, which come with the manager part, so until then no module is busy.
     */
    static final class Module {
        private final String name;

        Module(String name) {
            this.name = name;
        }

        final String getName() {
            return this.name;
        }

        final boolean isBusy() {
            return false;
        }
    }

    public ModuleRegistry() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null both for an unknown name and after the registry is torn down.
     */
    static Module findModule(ModuleRegistry registry, String name) {
        Map<String, Module> map = registry.modules;
        if (map != null) {
            return map.get(name);
        }
        return null;
    }

    final void registerModule(String name) {
        // Registering an existing name replaces its Module with a fresh one.
        this.modules.put(name, new Module(name));
    }

    final String getModuleName(String name) {
        Map<String, Module> map = this.modules;
        Module module = map != null ? (Module) map.get(name) : null;
        if (module != null) {
            return module.getName();
        }
        return null;
    }

    public final synchronized boolean isIdle() {
        // Iterates a snapshot of the values, so a concurrent change to the map does not disturb
        // the loop.
        Iterator it = new ArrayList(this.modules.values()).iterator();
        while (it.hasNext()) {
            if (((Module) it.next()).isBusy()) {
                return false;
            }
        }
        return true;
    }
}
