/*
 * Toggles the rule text between shown and hidden and turns the arrow image around its X axis to
 * match. Only VISIBLE counts as expanded, so INVISIBLE or GONE text gets expanded.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

// 展开/收起规则内容，并旋转箭头
class ActivityGuojiReturnTicketClosure9 implements View.OnClickListener {
    final ActivityGuojiReturnTicket activity;
    final TextView ruleContent;
    final ImageView ruleDeco;

    ActivityGuojiReturnTicketClosure9(ActivityGuojiReturnTicket activity, TextView ruleContent, ImageView ruleDeco) {
        this.activity = activity;
        this.ruleContent = ruleContent;
        this.ruleDeco = ruleDeco;
    }

    public void onClick(View v) {
        if (ruleContent.getVisibility() == View.VISIBLE) {
            // Animates from 0 to -180 degrees, flipping the arrow as the text collapses.
            ObjectAnimator.ofFloat(ruleDeco, "rotationX", new float[]{0, -180}).start();
            ruleContent.setVisibility(View.GONE);
        } else {
            // A 0-to-0 animation sets rotationX straight back to 0, so the arrow snaps upright
            // without visible motion.
            ObjectAnimator.ofFloat(ruleDeco, "rotationX", new float[]{0, 0}).start();
            ruleContent.setVisibility(View.VISIBLE);
        }
    }
}
