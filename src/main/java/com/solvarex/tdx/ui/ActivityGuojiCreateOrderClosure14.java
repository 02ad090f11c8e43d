/*
 * Resizes one passenger row on each animation frame, using the animated integer as the row's
 * height.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

class ActivityGuojiCreateOrderClosure14 implements ValueAnimator.AnimatorUpdateListener {
    final ActivityGuojiCreateOrder activity;
    final View convertView;
    
    ActivityGuojiCreateOrderClosure14(final ActivityGuojiCreateOrder activity, final View convertView) {
        this.activity = activity;
        this.convertView = convertView;
    }
    
    public void onAnimationUpdate(final ValueAnimator animation) {
        // the animated value is the current row height
        final int height = (Integer)animation.getAnimatedValue();
        // Width -1 is MATCH_PARENT. A new LinearLayout.LayoutParams replaces any margins or weight
        // the row had. The cast above only works with an animator that produces Integer values.
        this.convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    }
}
