/*
 * Listener for the dialog's second button: it only dismisses the activity's shared alert dialog
 * and leaves the attachment untouched.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;

class ActivityGuoneiReturnTicketClosure6x2 implements DialogInterface.OnClickListener {
    final ActivityGuoneiReturnTicketClosure6 owner;

    ActivityGuoneiReturnTicketClosure6x2(ActivityGuoneiReturnTicketClosure6 closure) {
        this.owner = closure;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.mAlertDialog.dismiss();
    }
}
