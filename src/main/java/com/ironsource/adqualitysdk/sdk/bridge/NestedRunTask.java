/*
 * Runs, through TaskRunner.runNow, the runnable held by the RunnableWrapperTask reached via the
 * callback's mainTask chain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedRunTask extends SafeTask {
    final private RunnableWrapperMainCallback outer;

    NestedRunTask(RunnableWrapperMainCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void doWork(){
        Runnable runnable = outer.mainTask.wrapperTask.runnable;
        TaskRunner.runNow(runnable);
    }
}
