/*
 * Click handler that passes the tap on to the activity's showDateLayout.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityGuoneiOrderSearchClosure3 implements OnClickListener {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure3(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.showDateLayout();
	}
}
