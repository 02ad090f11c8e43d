/*
 * Cleans up when the filter popup closes. The tab and all three shown flags are reset. Then
 * queryComposite clears the composite filter and queryStar clears the price filter, while any
 * other tag clears nothing.
 */
package com.solvarex.tdx.ui.hotel;

import com.solvarex.tdx.util.StringUtils;

class ActivityHotelListClosure24 implements PopupManger.OnPopupClose {
	private final ActivityHotelList activity;

	ActivityHotelListClosure24(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPopupClose() {
		activity.resetTab();
		activity.isPopupPriceViewShow = false;
		activity.isPopupSortViewShow = false;
		activity.isPopupCompositeViewShow = false;
		if (StringUtils.isEquals(activity.mCurrentLayoutTag, "queryComposite"))
			activity.clearShaixuan();
		else if (StringUtils.isEquals(activity.mCurrentLayoutTag, "queryStar"))
			activity.clearPrice();
	}
}
