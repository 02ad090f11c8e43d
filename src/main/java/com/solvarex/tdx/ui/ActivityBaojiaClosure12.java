/*
 * Click listener that hides the noMessage view and then asks the activity to request prices again
 * via loadGuoneiBaojia.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityBaojiaClosure12 implements View.OnClickListener {

	final ActivityBaojia activity;

	ActivityBaojiaClosure12(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.goneView(activity.noMessage);
		activity.loadGuoneiBaojia();
	}

}
