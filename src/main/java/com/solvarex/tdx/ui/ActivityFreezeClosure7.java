/*
 * Opens the date wheel for the range start; status "begin" tells the shared wheel which end it
 * edits, and mCalendar1 seeds it.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityFreezeClosure7 implements android.view.View.OnClickListener {
	ActivityFreezeClosure7(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.status = "begin";
		String s1 = activity.sdf.format(activity.mCalendar1.getTime());
		activity.showDateTimeWheelWidget(s1, activity.mCalendar1);
	}

	final ActivityFreeze activity;
}
