/*
 * Static dispatch helpers over two shared executors. One is a single daemon worker thread, so
 * worker tasks never overlap and run first in, first out. The other is a Handler bound to the main
 * Looper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks: on one worker thread, in the order given (execute, run), on the main
 * thread (post, postToMain, executeOnMain), or at once on the caller's thread (runNow). An
 * AsyncTask runs in the background on the AsyncTask pool (execute with its parameters).
 */
final class TaskRunner {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "adquality-worker");
        // A daemon thread, so the worker never keeps the process from exiting.
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /**
     * run is the same as execute, and postToMain and executeOnMain likewise only call post.
     */
    static void run(Runnable runnable) {
        execute(runnable);
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postToMain(Runnable runnable) {
        post(runnable);
    }

    static void executeOnMain(Runnable runnable) {
        post(runnable);
    }

    /**
     * Runs synchronously, and any exception goes straight to the caller.
     */
    static void runNow(Runnable runnable) {
        runnable.run();
    }

    static void execute(AsyncTask<Object, ?, ?> task, Object... params) {
        // Uses the shared thread pool rather than the serial default, so several tasks may run in
        // parallel.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
