/*
 * Click listener that only shows the identity_travel toast when the activity's isTravel flag is
 * set, and otherwise opens the activity's tips dialog.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.ToastUtils;

class ActivityBaojiaClosure3 implements View.OnClickListener {

	final ActivityBaojia activity;

	ActivityBaojiaClosure3(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.isTravel) {
			ToastUtils.show(activity.mActivity, activity.getString(R.string.identity_travel));
		} else
			activity.showTipsDialog();
	}

}
