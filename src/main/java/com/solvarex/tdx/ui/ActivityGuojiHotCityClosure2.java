/*
 * Click listener that closes the hot-city activity by calling finish on it.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuojiHotCityClosure2 implements View.OnClickListener {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure2(ActivityGuojiHotCity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
