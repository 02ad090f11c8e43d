/*
 * Leaves the hotel list screen.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import java.util.HashMap;

class ActivityHotelListClosure2 implements android.view.View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure2(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The three selection maps are static fields of ActivityHotelList, so they outlive this
		// activity. Replacing them with empty maps before finish stops the next instance from
		// inheriting these picks.
		ActivityHotelList.mIsSelected = new HashMap<Integer, Boolean>();
		ActivityHotelList.mIsSelectedHotel = new HashMap<Integer, Boolean>();
		ActivityHotelList.mIsSelectedService = new HashMap<Integer, Boolean>();
		activity.finish();
	}
}
