package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

class ActivityGuoneiReturnTicketClosure9 implements View.OnClickListener {

        ActivityGuoneiReturnTicketClosure9(ActivityGuoneiReturnTicket ticket, TextView ruleContent, ImageView ruleDeco) {
            this.this$0 = ticket;
            this.val$ruleContent = ruleContent;
            this.val$ruleDeco = ruleDeco;
        }

        public void onClick(View view) {
            if(this.val$ruleContent.getVisibility() == 0) {
                ObjectAnimator.ofFloat(this.val$ruleDeco, "rotationX", new float[]{0.0F, -180.0F}).start();
                this.val$ruleContent.setVisibility(8);
            } else {
                ObjectAnimator.ofFloat(this.val$ruleDeco, "rotationX", new float[]{0.0F, 0.0F}).start();
                this.val$ruleContent.setVisibility(0);
            }

        }

    final /* synthetic */ ActivityGuoneiReturnTicket this$0;
    final /* synthetic */ TextView val$ruleContent;
    final /* synthetic */ ImageView val$ruleDeco;
}
