/*
 * Click handler that collapses or expands a rule text view and rotates its decoration image around
 * the X axis to match.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

class ActivityGuoneiReturnTicketClosure9 implements View.OnClickListener {

        ActivityGuoneiReturnTicketClosure9(ActivityGuoneiReturnTicket ticket, TextView ruleContent, ImageView ruleDeco) {
            this.activity = ticket;
            this.ruleContent = ruleContent;
            this.ruleDeco = ruleDeco;
        }

        public void onClick(View view) {
            if(this.ruleContent.getVisibility() == View.VISIBLE) {
                // Collapsing flips the decoration from 0 to -180 degrees.
                ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[]{0.0F, -180.0F}).start();
                this.ruleContent.setVisibility(View.GONE);
            } else {
                // Both ends are 0, so rotationX snaps straight back to 0 instead of animating from
                // -180.
                ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[]{0.0F, 0.0F}).start();
                this.ruleContent.setVisibility(View.VISIBLE);
            }

        }

    final ActivityGuoneiReturnTicket activity;
    final TextView ruleContent;
    final ImageView ruleDeco;
}
