/*
 * Handles the delete button of the image confirmation dialog: it removes val$imgView from the
 * image layout reached through this$1.this$0 and lowers the count, and at zero hides the layout
 * and shows the placeholder text.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * 是否删除该图片
 */

class ActivityGuoneiInvalidTicket$6$1 implements DialogInterface.OnClickListener {
	final ActivityGuoneiInvalidTicket$6        this$1;
	
	ActivityGuoneiInvalidTicket$6$1(ActivityGuoneiInvalidTicket$6 outter) {
		this$1 = outter;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		this$1.this$0.mImgLayout.removeView(this$1.val$imgView);
		this$1.this$0.mImgCurrentCount--;
		if (this$1.this$0.mImgCurrentCount == 0) {
			this$1.this$0.mImgLayout.setVisibility(View.INVISIBLE);
			this$1.this$0.mTextShow.setVisibility(View.VISIBLE);
		}
	}
}
