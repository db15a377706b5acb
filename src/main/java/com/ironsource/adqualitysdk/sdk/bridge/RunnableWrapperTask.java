/*
 * Holds a manager and a runnable. When run, it queues a RunnableWrapperMainTask on the main thread
 * via executeOnMain, and NestedRunTask later reads the runnable through that chain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnableWrapperTask extends SafeTask {

    final Runnable runnable;

    final AdQualityManager manager;

    RunnableWrapperTask(AdQualityManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public final void doWork() {
        TaskRunner.executeOnMain(new RunnableWrapperMainTask(this));
    }



}
