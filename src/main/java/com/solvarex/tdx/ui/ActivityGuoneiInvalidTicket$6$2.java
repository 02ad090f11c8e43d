/*
 * Handles the cancel button of the image delete dialog by dismissing mAlertDialog through
 * this$1.this$0, leaving the images and their count unchanged.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;

/**
 * 取消
 */

class ActivityGuoneiInvalidTicket$6$2 implements DialogInterface.OnClickListener {
	final ActivityGuoneiInvalidTicket$6        this$1;
	
	ActivityGuoneiInvalidTicket$6$2(ActivityGuoneiInvalidTicket$6 outter) {
		this$1 = outter;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this$1.this$0.mAlertDialog.dismiss();
	}
}
