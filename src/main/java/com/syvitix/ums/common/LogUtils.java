/*
 * Wraps android.util.Log with a default tag and a message prefix. Every method checks the constant
 * DEBUG flag or delegates to one that does, and DEBUG is false, so all calls currently do nothing.
 */
package com.syvitix.ums.common;

import android.util.Log;

public class LogUtils {
    private static final String DEFAULT_TAG = "tdxums";
    private static final String DEFAULT_MSG = "msg:";

    private static final boolean DEBUG = false;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            msg = DEFAULT_MSG + msg;
            Log.d(tag, msg);
        }
    }

    public static void d(Throwable throwable) {
        if (DEBUG) {
            throwable.printStackTrace();
            Log.d(DEFAULT_TAG, "====");
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            msg = DEFAULT_MSG + msg;
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            msg = DEFAULT_MSG + msg;
            Log.i(tag, msg);
        }
    }

    /**
     * Prints the stack trace to standard error and then logs a marker through i(String), so the
     * marker gets the prefix; d(Throwable) logs its marker directly without it.
     */
    public static void i(Throwable throwable) {
        if (DEBUG) {
            throwable.printStackTrace();
            i("====");
        }
    }
}
