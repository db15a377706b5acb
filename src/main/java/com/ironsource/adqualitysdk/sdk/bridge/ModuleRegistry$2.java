package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.ModuleRegistry.Module;

final class ModuleRegistry$2 extends SafeTask {
    private ModuleRegistry registry;
    private String moduleName;
    private Module.Listener listener;

    ModuleRegistry$2(ModuleRegistry moduleRegistry, String name, Module.Listener listener) {
        super();
        this.registry = moduleRegistry;
        this.moduleName = name;
        this.listener = listener;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
    public final void doWork() {
        // The listener is attached only if the module is registered when the task runs; otherwise
        // it is dropped.
        Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
        if (module != null) {
            module.addListener(this.listener);
        }
    }
}
