package com.solvarex.tdx.ui;

import com.solvarex.tdx.ui.hotel.PopupManger;

/**
 * 面板关闭后重置tab
 */
class ActivityBillsClosure6 implements PopupManger.OnPopupClose {
	final ActivityBills activity;

	ActivityBillsClosure6(ActivityBills activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupClose() {
		// However a panel is closed, all three flags are cleared, so the next tab tap opens its
		// panel instead of closing.
		activity.resetTab();
		activity.isPopupTypeViewShow = false;
		activity.isPopupTimeViewShow = false;
		activity.isPopupFundsViewShow = false;
	}
}
