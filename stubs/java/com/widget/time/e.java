// Stand-in for the maker's "ScreenInfo" helper of the com.widget.time picker (obfuscated to e),
// which no registry serves: the screen height the wheel picker is sized for.
package com.widget.time;

import android.app.Activity;
import android.util.DisplayMetrics;

public class e {

    private final Activity activity;

    public e(Activity activity) {
        this.activity = activity;
    }

    /** Screen height in pixels. */
    public int a() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
