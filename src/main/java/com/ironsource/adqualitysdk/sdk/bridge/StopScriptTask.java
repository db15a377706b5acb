/*
 * Calls stop on the ScriptBridge given at construction when the task runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StopScriptTask extends SafeTask {

    private ScriptBridge bridge;

    StopScriptTask(ScriptBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void doWork() {
        bridge.stop();
    }

}
