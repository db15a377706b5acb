package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.ModuleRegistry.Module;

final class ModuleRegistry$1 extends SafeTask {
    private ModuleRegistry registry;
    private String moduleName;
    private Module.Callback callback;

    ModuleRegistry$1(ModuleRegistry moduleRegistry, String name, Module.Callback callback) {
        super();
        this.registry = moduleRegistry;
        this.moduleName = name;
        this.callback = callback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
    public final void doWork() {
        // The callback is attached only if the module is registered when the task runs; otherwise
        // it is dropped.
        Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
        if (module != null) {
            module.addCallback(this.callback);
        }
    }
}
