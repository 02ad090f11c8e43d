package com.solvarex.tdx.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class KThread {

    /**
     * Cached pool: each task starts at once on an idle or new thread, so submitted tasks do not
     * run in order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void threadExecute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
