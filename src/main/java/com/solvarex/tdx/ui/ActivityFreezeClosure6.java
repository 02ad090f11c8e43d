/*
 * Confirms the date-range popup: it closes the popup, stores both date labels in mBegin and mEnd
 * as dash-separated text, and reloads from page "1".
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityFreezeClosure6 implements android.view.View.OnClickListener {
	ActivityFreezeClosure6(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.isPopupTimeViewShow = false;
		activity.resetTab();
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		// turn the displayed year/month/day text into a dash-separated date
		activity.mBegin = activity.mBeginDate.getText().toString().replaceAll("\u5E74", "-").replaceAll("\u6708", "-").replaceAll("\u65E5", "");
		// The day character is removed rather than replaced, so the result has no trailing dash.
		activity.mEnd = activity.mEndDate.getText().toString().replaceAll("\u5E74", "-").replaceAll("\u6708", "-").replaceAll("\u65E5", "");
		activity.needClear = true;
		activity.currengPage = "1";
		activity.loadFreeze();
	}

	final ActivityFreeze activity;
}
