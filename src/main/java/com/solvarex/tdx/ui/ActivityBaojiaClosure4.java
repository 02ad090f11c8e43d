/*
 * Dialog button listener that calls perfromYuDing on the activity whichever button it is attached
 * to, since which is ignored.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;

class ActivityBaojiaClosure4 implements DialogInterface.OnClickListener {

	final ActivityBaojia activity;

	ActivityBaojiaClosure4(ActivityBaojia ctx) {
		activity = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.perfromYuDing();
	}

}
