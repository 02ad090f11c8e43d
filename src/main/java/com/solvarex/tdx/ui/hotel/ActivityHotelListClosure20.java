/*
 * Switches the composite panel's detail list to the district tab. All titles are reset, the
 * district title is highlighted and mSelectTitle is set to DISTRICT. The list is then bound to
 * mDetailAdapter after mDistrictList is refreshed from getDistrict.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityHotelListClosure20 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure20(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.resetTitle();
		activity.mLayoutDistrict.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.mTvDistrict.setTextColor(activity.getResources().getColor(R.color.blue_new));
		activity.mSelectTitle = activity.DISTRICT;
		activity.mDistrictList = activity.getDistrict();
		activity.mLvDetail.setAdapter(activity.mDetailAdapter);
		activity.mDetailAdapter.notifyDataSetChanged();
	}
}
