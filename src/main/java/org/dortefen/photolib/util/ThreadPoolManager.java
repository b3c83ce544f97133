/*
 * One shared pool of three worker threads for the whole process. newInstance always returns the
 * same object, and tasks beyond three wait in the pool's queue.
 */
package org.dortefen.photolib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's worker threads.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPoolManager newInstance() {
        return instance;
    }

    public void addExecuteTask(Runnable task) {
        executor.execute(task);
    }
}
