/*
 * Confirms the date panel. It checks the begin and end date texts with the activity's compareDate,
 * and when they are rejected it shows a toast and leaves the panel open.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiOrderSearchClosure5 implements android.view.View.OnClickListener
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure5(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	public void onClick(View v) {
			// 判断开始时间和结束时间是否合法
			if (!activity.compareDate(activity.mBeginDate.getText().toString(), activity.mEndDate.getText()
					.toString())) {
				ToastUtils.show(activity.mActivity, "开始日期大于结束日期，请重新输入！");
				return;
			} else {
				// For a valid range the panel closes and the search field shows both texts joined
				// by " - ", as in "begin - end".
				activity.hideDateLayout();
				activity.mSearchVal.setText(
						activity.mBeginDate.getText().toString() + " - " + activity.mEndDate.getText().toString());
			}
		}
}
