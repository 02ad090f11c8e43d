/*
 * Slides a view between two offsets over 300 ms and leaves it drawn at the end.
 */
package com.solvarex.tdx.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class AnimUtil
{
    public static void move(View v, int fromx, int tox, int fromy, int toy)
    {
        TranslateAnimation a = new TranslateAnimation(fromx, tox, fromy, toy);
        a.setDuration(300);
        // Keeps the final offset after the animation ends; the view's layout position itself does
        // not move.
        a.setFillAfter(true);
        v.startAnimation(a);
    }
}
