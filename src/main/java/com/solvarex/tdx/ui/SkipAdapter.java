package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击的点击监听：间隔过短的第二次点击被忽略，有效点击交给onValidClick
 */
public abstract class SkipAdapter implements View.OnClickListener {

    /** 两次有效点击的最短间隔(毫秒) **/
    private static final long MIN_CLICK_INTERVAL = 800;
    private final Activity mActivity;
    private long lastClickTime = -1;

    public SkipAdapter(Activity a) {
        mActivity = a;
    }

    @Override
    public final void onClick(View v) {
        // 页面正在关闭时不再响应
        if (mActivity.isFinishing()) {
            return;
        }
        // elapsedRealtime does not jump when the wall clock is changed, so a clock change cannot
        // block or unblock clicks.
        long now = SystemClock.elapsedRealtime();
        // -1 means no click yet, so the first click always passes. With clicks at 1000 and 1500
        // ms, the second is dropped (500 < 800).
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onValidClick(v);
    }

    public abstract void onValidClick(View v);
}
