/*
 * Opens the date wheel for the range end; status "end" tells the shared wheel which end it edits,
 * and mCalendar2 seeds it.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityFreezeClosure8 implements android.view.View.OnClickListener {
	ActivityFreezeClosure8(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.status = "end";
		String s1 = activity.sdf.format(activity.mCalendar2.getTime());
		activity.showDateTimeWheelWidget(s1, activity.mCalendar2);
	}

	final ActivityFreeze activity;
}
