/*
 * Expands or collapses a rule text on each click and flips the decoration image about its X axis
 * as a cue.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

class ActivityGuojiInvalidTicketClosure9 implements
        View.OnClickListener {
    final ActivityGuojiInvalidTicket activity;
    final TextView ruleContent;
    final ImageView ruleDeco;

    ActivityGuojiInvalidTicketClosure9(
            ActivityGuojiInvalidTicket activity, TextView rule, ImageView image) {
        this.activity = activity;
        ruleContent = rule;
        ruleDeco = image;
    }

    @Override
    public void onClick(View v) {
        if (ruleContent.getVisibility() == View.VISIBLE) {
            // Collapsing animates the image to -180 degrees. Expanding runs from 0 to 0, which
            // sets it back to 0 degrees with no visible motion.
            ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0, -180)
                    .start();
            ruleContent.setVisibility(View.GONE);
        } else {
            ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0, 0)
                    .start();
            ruleContent.setVisibility(View.VISIBLE);
        }
    }
}
