package com.ironsource.adqualitysdk.sdk.bridge;

final class ModuleRegistry$3 extends SafeTask {
    private ModuleRegistry registry;

    ModuleRegistry$3(ModuleRegistry moduleRegistry) {
        super();
        this.registry = moduleRegistry;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
    public final void doWork() {
        // After this, findModule and getModuleName return null for every name.
        this.registry.modules.clear();
        this.registry.modules = null;
    }
}
