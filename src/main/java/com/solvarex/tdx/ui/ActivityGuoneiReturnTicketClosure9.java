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
            if(this.ruleContent.getVisibility() == 0) {
                ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[]{0.0F, -180.0F}).start();
                this.ruleContent.setVisibility(8);
            } else {
                ObjectAnimator.ofFloat(this.ruleDeco, "rotationX", new float[]{0.0F, 0.0F}).start();
                this.ruleContent.setVisibility(0);
            }

        }

    final ActivityGuoneiReturnTicket activity;
    final TextView ruleContent;
    final ImageView ruleDeco;
}
