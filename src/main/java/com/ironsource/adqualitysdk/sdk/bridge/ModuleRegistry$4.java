package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.ModuleRegistry.Module;

final class ModuleRegistry$4 extends SafeTask {
    private ModuleRegistry registry;
    private String moduleName;
    private AdUnitInfo adUnitInfo;
    private boolean flag;

    ModuleRegistry$4(ModuleRegistry moduleRegistry, String name, AdUnitInfo adUnitInfo, boolean z) {
        super();
        this.registry = moduleRegistry;
        this.moduleName = name;
        this.adUnitInfo = adUnitInfo;
        this.flag = z;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SafeTask
    public final void doWork() {
        // Does nothing when the module is unknown or the registry is already torn down.
        Module module = ModuleRegistry.findModule(this.registry, this.moduleName);
        if (module != null) {
            module.setAdUnitInfo(this.adUnitInfo);
        }
    }
}
