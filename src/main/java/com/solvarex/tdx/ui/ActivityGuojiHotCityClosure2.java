package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuojiHotCityClosure2 implements View.OnClickListener {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure2(ActivityGuojiHotCity activityguojihotcity) {
		this.activity = activityguojihotcity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
