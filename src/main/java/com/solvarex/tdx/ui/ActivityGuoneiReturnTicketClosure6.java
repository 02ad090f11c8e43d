package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

class ActivityGuoneiReturnTicketClosure6 implements View.OnClickListener {
    final /* synthetic */ ActivityGuoneiReturnTicket this$0;
    final /* synthetic */ ImageView val$imgView;

    ActivityGuoneiReturnTicketClosure6(ActivityGuoneiReturnTicket ticket, ImageView imgView) {
        this.this$0 = ticket;
        this.val$imgView = imgView;
    }

    public void onClick(View view) {
        this.this$0.showAlertDialog("提示", "是否确认删除当前选中的附件？", new ActivityGuoneiReturnTicketClosure6x1(this), new ActivityGuoneiReturnTicketClosure6x2(this), null);
    }
}
