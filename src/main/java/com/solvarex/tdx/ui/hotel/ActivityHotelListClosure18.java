/*
 * Dismisses the composite filter popup, resets the tab and clears the composite filter through
 * clearShaixuan, without starting a new search.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

class ActivityHotelListClosure18 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure18(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		activity.resetTab();
		activity.clearShaixuan();
	}
}
