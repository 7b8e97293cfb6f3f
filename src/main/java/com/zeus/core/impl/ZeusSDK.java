/*
 * Holds the process-wide application context and offers two ways to run work: on the main thread,
 * or in order on one background thread. init must run before getContext is used, or callers get
 * null.
 */
package com.zeus.core.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description：SDK入口与线程调度
 */
public class ZeusSDK {
    private static final ZeusSDK instance = new ZeusSDK();
    /**
     * A single thread runs posted tasks one at a time in posting order, so requests queued through
     * post never overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;

    public static ZeusSDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // for the life of the process.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void runOnMainThread(Runnable task) {
        // When already on the main thread the task runs at once and finishes before this returns;
        // otherwise it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public void post(Runnable task) {
        worker.execute(task);
    }

}
