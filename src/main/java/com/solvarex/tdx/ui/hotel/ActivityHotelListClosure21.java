/*
 * Switches the composite panel's detail list to the multi-select brand tab and highlights its
 * title.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityHotelListClosure21 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure21(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.resetTitle();
		activity.mLayoutHotel.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.mTvHotel.setTextColor(activity.getResources().getColor(R.color.blue_new));
		activity.mSelectTitle = activity.HOTEL;
		// The brand selection map is only filled when it is empty, so earlier brand picks survive
		// switching between tabs. initDateHotel runs only on the first visit or after the map has
		// been emptied.
		if (ActivityHotelList.mIsSelectedHotel.size() == 0)
			activity.initDateHotel();
		activity.mLvDetail.setAdapter(activity.mDetailMutiBrandAdapter);
		activity.mDetailMutiBrandAdapter.notifyDataSetChanged();
	}
}
