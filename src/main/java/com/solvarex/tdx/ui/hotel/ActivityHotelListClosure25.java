/*
 * Marks the phone popup as hidden when it closes, keeping isPopupPhoneViewShow in step with the
 * screen.
 */
package com.solvarex.tdx.ui.hotel;

class ActivityHotelListClosure25 implements PopupManger.OnPopupClose {
	private final ActivityHotelList activity;

	ActivityHotelListClosure25(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPopupClose() {
		activity.isPopupPhoneViewShow = false;
	}
}
