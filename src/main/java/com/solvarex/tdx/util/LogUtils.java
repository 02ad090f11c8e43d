package com.solvarex.tdx.util;

import android.util.Log;

import com.solvarex.tdx.TdxApp;

/**
 * 日志工具类，只在开发模式下输出
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "tdx";

    /**
     * Copied once when the class loads. Every method here logs nothing while it is false.
     */
    private static final boolean DEBUG = TdxApp.DEVELOPER_MODE;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    /**
     * Uses the tag "tdx".
     */
    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }
}
