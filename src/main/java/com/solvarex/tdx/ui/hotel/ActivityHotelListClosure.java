/*
 * Opens the login screen on click by starting ActivityLogin from the hotel list.
 */
package com.solvarex.tdx.ui.hotel;

import android.content.Intent;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityLogin;

class ActivityHotelListClosure implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.mActivity, ActivityLogin.class);
		activity.startActivity(intent);
		// This must follow startActivity so the login slide animations replace the default
		// transition for this launch.
		activity.mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
	}
}
