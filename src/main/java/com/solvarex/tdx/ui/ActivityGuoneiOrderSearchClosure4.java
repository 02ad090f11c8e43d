/*
 * Click handler that passes the tap on to the activity's initPopupWindow.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityGuoneiOrderSearchClosure4 implements OnClickListener {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure4(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.initPopupWindow();
	}
}
