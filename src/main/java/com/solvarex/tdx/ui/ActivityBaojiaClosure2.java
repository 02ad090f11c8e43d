/*
 * Click listener that passes straight through to the activity's reLoad method.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityBaojiaClosure2 implements View.OnClickListener {

	final ActivityBaojia activity;

	ActivityBaojiaClosure2(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.reLoad();
	}

}
