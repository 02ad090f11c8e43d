package com.solvarex.tdx.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class KThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * @param atFront true 插到主线程消息队列最前面执行
     */
    public static void runInUiThread(Runnable runnable, boolean atFront) {
        // Front of queue runs ahead of every message already posted, so ordering against earlier
        // posts is lost.
        if (atFront) {
            HANDLER.postAtFrontOfQueue(runnable);
        } else {
            HANDLER.post(runnable);
        }
    }
}
