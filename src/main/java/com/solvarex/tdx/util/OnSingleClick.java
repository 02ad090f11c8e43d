/*
 * Limits clicks by tracking the time of the last click in one static field shared by all callers.
 */
package com.solvarex.tdx.util;

/**
 * 类名：OnSingleClick.java
 * 描述：固定时间内只能响应一次的点击
 */
public class OnSingleClick {
    private static final int DEFAULT_TIME = 2000;
    private static long lastTime;


    public static boolean isSingleClick() {
        long currentTime = System.currentTimeMillis();
        // True only when this call comes within 2000 ms of the previous one; lastTime starts at 0,
        // so the first call returns false.
        boolean isSingle = (currentTime - lastTime) <= DEFAULT_TIME;
        lastTime = currentTime;

        return isSingle;
    }
}
