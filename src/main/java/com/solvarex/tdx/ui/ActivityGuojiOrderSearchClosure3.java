/*
 * Opens the activity's date selection layout through showDateLayout when the search field area is
 * tapped.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuojiOrderSearchClosure3 implements android.view.View.OnClickListener
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure3(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	public void onClick(View v) {
			// 点击字段区域显示时间控件
			activity.showDateLayout();
		}
}
