/*
 * Confirms the composite filter. It closes the popup, resets the tab and its shown flag, and
 * restarts paging at page 1 with needClear set. ShaixuanConfirmRunnable then runs the search 350
 * ms later.
 */
package com.solvarex.tdx.ui.hotel;

import android.os.Handler;
import android.view.View;

class ActivityHotelListClosure19 implements View.OnClickListener {
	final ActivityHotelList activity;

	ActivityHotelListClosure19(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		activity.resetTab();
		activity.currentPage = 1;
		activity.needClear = true;
		activity.isPopupCompositeViewShow = false;
		new Handler().postDelayed(new ShaixuanConfirmRunnable(this), 350);
	}
}
