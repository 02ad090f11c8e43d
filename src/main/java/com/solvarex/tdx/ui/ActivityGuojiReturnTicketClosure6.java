/*
 * Handles a tap by asking the user to confirm deleting the currently selected attachment.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

class ActivityGuojiReturnTicketClosure6 implements View.OnClickListener {
    final ActivityGuojiReturnTicket activity;
    final ImageView imgView;

    ActivityGuojiReturnTicketClosure6(ActivityGuojiReturnTicket ticket, ImageView view) {
        this.activity = ticket;
        this.imgView = view;
    }

    public void onClick(View v) {
        // Both dialog handlers are built from this listener, so they can reach the stored activity
        // and image view when the user answers.
        activity.showAlertDialog("提示", "是否确认删除当前选中的附件？",
                new ActivityGuojiReturnTicketClosure6x1(this), new ActivityGuojiReturnTicketClosure6x2(this), null);
    }

}
