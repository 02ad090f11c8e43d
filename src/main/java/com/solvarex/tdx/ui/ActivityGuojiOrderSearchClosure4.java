/*
 * Calls the activity's initPopupWindow on click and ignores the clicked view, so all popup setup
 * lives in the activity.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuojiOrderSearchClosure4 implements android.view.View.OnClickListener
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure4(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {
		activity.initPopupWindow();
	}
}
