/*
 * Removes one passenger row from mPassengerContainer when the animation it listens to ends, so the
 * row stays attached for the whole animation. AnimatorListenerAdapter supplies empty versions of
 * the other callbacks.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ActivityGuojiCreateOrderClosure15 extends AnimatorListenerAdapter {
    final ActivityGuojiCreateOrder activity;
    final View convertView;
    
    ActivityGuojiCreateOrderClosure15(final ActivityGuojiCreateOrder activity, final View convertView) {
        this.activity = activity;
        this.convertView = convertView;
    }
    
    public void onAnimationEnd(final Animator animation) {
        this.activity.mPassengerContainer.removeView(this.convertView);
    }
}
