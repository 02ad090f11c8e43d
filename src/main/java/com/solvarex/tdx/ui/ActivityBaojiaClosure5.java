/*
 * Click listener that asks the activity to load stopover data via loadStopOver.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityBaojiaClosure5 implements View.OnClickListener {

	final ActivityBaojia activity;

	ActivityBaojiaClosure5(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.loadStopOver();
	}

}
