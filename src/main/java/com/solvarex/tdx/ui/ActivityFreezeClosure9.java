/*
 * Runs when the popup manager closes a popup: it resets the tabs and clears all three shown-flags,
 * so the next tab click opens again.
 */
package com.solvarex.tdx.ui;

class ActivityFreezeClosure9 implements com.solvarex.tdx.ui.hotel.PopupManger.OnPopupClose {
	ActivityFreezeClosure9(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onPopupClose() {
		activity.resetTab();
		activity.isPopupTypeViewShow = false;
		activity.isPopupTimeViewShow = false;
		activity.isPopupFreezeViewShow = false;
	}

	final ActivityFreeze activity;
}
