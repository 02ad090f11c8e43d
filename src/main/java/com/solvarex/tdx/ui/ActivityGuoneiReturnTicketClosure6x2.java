package com.solvarex.tdx.ui;

import android.content.DialogInterface;

class ActivityGuoneiReturnTicketClosure6x2 implements DialogInterface.OnClickListener {
    final /* synthetic */ ActivityGuoneiReturnTicketClosure6 this$1;

    ActivityGuoneiReturnTicketClosure6x2(ActivityGuoneiReturnTicketClosure6 closure) {
        this.this$1 = closure;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.this$1.this$0.mAlertDialog.dismiss();
    }
}
