/*
 * Dialog button listener that only dismisses the activity's mAlertDialog, leaving the attached
 * photos and the count untouched.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;

class ActivityGuojiReturnTicketClosure6x2 implements DialogInterface.OnClickListener {

    final ActivityGuojiReturnTicketClosure6 closure;

    ActivityGuojiReturnTicketClosure6x2(ActivityGuojiReturnTicketClosure6 closure) {
        this.closure = closure;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.closure.activity.mAlertDialog.dismiss();
    }
}
