/*
 * Handles the popup's cancel action. It dismisses the popup, resets the tab, clears all three
 * popup-shown flags and clears the price filter through clearPrice.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

class ActivityHotelListClosure14 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure14(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		activity.resetTab();
		activity.isPopupPriceViewShow = false;
		activity.isPopupSortViewShow = false;
		activity.isPopupCompositeViewShow = false;
		activity.clearPrice();
	}
}
