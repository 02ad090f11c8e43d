/*
 * Removes convertView from order.mLayoutBaoxianContainer when the animation ends, so the view
 * stays attached while it animates and leaves the container only afterwards.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ActivityBaoxianOrderClosure18 extends AnimatorListenerAdapter {
    final ActivityBaoxianOrder order;
    final View convertView;

    ActivityBaoxianOrderClosure18(ActivityBaoxianOrder order, View convertView) {
        this.order = order;
        this.convertView = convertView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        order.mLayoutBaoxianContainer.removeView(convertView);
    }
}
