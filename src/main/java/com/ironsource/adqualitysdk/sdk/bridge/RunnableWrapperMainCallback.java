/*
 * A Runnable made by RunnableWrapperMainTask; run wraps this callback in a NestedRunTask and hands
 * it to TaskRunner.runNow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Runs the wrapped runnable through NestedRunTask, so a failure of it stays inside the SDK. */
final class RunnableWrapperMainCallback implements Runnable {
    final RunnableWrapperMainTask mainTask;

    RunnableWrapperMainCallback(RunnableWrapperMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public final void run() {
        TaskRunner.runNow(new NestedRunTask(this));
    }
}
