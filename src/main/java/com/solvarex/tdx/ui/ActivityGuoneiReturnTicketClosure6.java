/*
 * Click handler that asks the user to confirm deleting the selected attachment. The confirm and
 * cancel callbacks each get this listener, through which they reach the activity.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

class ActivityGuoneiReturnTicketClosure6 implements View.OnClickListener {
    final ActivityGuoneiReturnTicket activity;
    final ImageView imgView;

    ActivityGuoneiReturnTicketClosure6(ActivityGuoneiReturnTicket ticket, ImageView imgView) {
        this.activity = ticket;
        this.imgView = imgView;
    }

    public void onClick(View view) {
        // Both dialog listeners receive this object, so they can read the activity's fields
        // through it.
        this.activity.showAlertDialog("提示", "是否确认删除当前选中的附件？", new ActivityGuoneiReturnTicketClosure6x1(this), new ActivityGuoneiReturnTicketClosure6x2(this), null);
    }
}
