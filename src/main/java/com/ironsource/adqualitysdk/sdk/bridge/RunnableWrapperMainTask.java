/*
 * The second link of the wrapper chain: run makes a RunnableWrapperMainCallback that points back
 * at this task and passes it to TaskRunner.runNow, so each link can reach the one before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** RunnableWrapperTask's step on the main thread: hands the runnable on, still there. */
final class RunnableWrapperMainTask implements Runnable {
    final RunnableWrapperTask wrapperTask;

    RunnableWrapperMainTask(RunnableWrapperTask wrapperTask) {
        this.wrapperTask = wrapperTask;
    }

    @Override
    public final void run() {
        TaskRunner.runNow(new RunnableWrapperMainCallback(this));
    }
}
