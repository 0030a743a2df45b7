/*
 * Hands Runnables to one process-wide executor made once from CachedThreadPoolFactory; getInstance
 * returns the single eagerly built instance, and execute queues each task without waiting for it.
 */
package com.qz.video.utils.thread;

import com.brivatix.commen.util.CachedThreadPoolFactory;

import java.util.concurrent.ExecutorService;

/**
 * Runs work off the main thread on one shared pool.
 */
public final class BackgroundTaskRunner {

    private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();

    private final ExecutorService executor = CachedThreadPoolFactory.INSTANCE.invoke();

    private BackgroundTaskRunner() {
    }

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
