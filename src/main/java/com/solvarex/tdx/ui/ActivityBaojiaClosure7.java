/*
 * Click listener with the same effect as ActivityBaojiaClosure5: it calls the activity's
 * loadStopOver.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityBaojiaClosure7 implements View.OnClickListener {

	final ActivityBaojia activity;
	
	ActivityBaojiaClosure7(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.loadStopOver();
	}

}
