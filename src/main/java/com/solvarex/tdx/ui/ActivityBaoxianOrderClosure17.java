/*
 * Animates a view's height: on each frame it takes the animator's current Integer value as the
 * height in pixels and applies it with full parent width.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

class ActivityBaoxianOrderClosure17 implements ValueAnimator.AnimatorUpdateListener {
    final ActivityBaoxianOrder order;
    final View convertView;

    ActivityBaoxianOrderClosure17(ActivityBaoxianOrder order, View convertView) {
        this.order = order;
        this.convertView = convertView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This cast needs the animator to produce Integer values, as an int-based ValueAnimator
        // does.
        int h = (Integer) animation.getAnimatedValue();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        convertView.setLayoutParams(params);
    }
}
