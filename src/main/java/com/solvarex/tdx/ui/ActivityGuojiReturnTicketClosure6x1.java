/*
 * Confirm action of the photo delete dialog. It removes the chosen view from the activity's image
 * strip and decrements the photo count.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;
import android.view.View;

class ActivityGuojiReturnTicketClosure6x1 implements DialogInterface.OnClickListener {

    final ActivityGuojiReturnTicketClosure6 closure;

    ActivityGuojiReturnTicketClosure6x1(ActivityGuojiReturnTicketClosure6 closure) {
        this.closure = closure;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.closure.activity.mImgLayout.removeView(this.closure.imgView);
        ActivityGuojiReturnTicket activityGuojiReturnTicket = this.closure.activity;
        activityGuojiReturnTicket.mImgCurrentCount--;
        // The count is checked after decrementing, so removing the last photo hides the strip and
        // restores the placeholder.
        if (this.closure.activity.mImgCurrentCount == 0) {
            this.closure.activity.mImgLayout.setVisibility(View.INVISIBLE);
            this.closure.activity.mTextShow.setVisibility(View.VISIBLE);
        }
    }
}
