/*
 * Switches the composite panel's detail list to the multi-select service tab and highlights its
 * title.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityHotelListClosure22 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure22(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.resetTitle();
		activity.mLayoutService.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.mTvService.setTextColor(activity.getResources().getColor(R.color.blue_new));
		activity.mSelectTitle = activity.SERVICE;
		// The service selection map is only filled when it is empty, so earlier service picks
		// survive switching between tabs. initDateService runs only on the first visit or after
		// the map has been emptied.
		if (ActivityHotelList.mIsSelectedService.size() == 0)
			activity.initDateService();
		activity.mLvDetail.setAdapter(activity.mDetailMutiServiceAdapter);
		activity.mDetailMutiServiceAdapter.notifyDataSetChanged();
	}
}
