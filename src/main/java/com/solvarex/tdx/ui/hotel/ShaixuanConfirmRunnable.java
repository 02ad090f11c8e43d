/*
 * Runs the hotel search for ActivityHotelListClosure19 once its 350 ms delay ends, reaching the
 * activity through the listener's field.
 */
package com.solvarex.tdx.ui.hotel;

class ShaixuanConfirmRunnable implements Runnable {
	private final ActivityHotelListClosure19 listener;

	ShaixuanConfirmRunnable(ActivityHotelListClosure19 listener) {
		super();

		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.loadHotelSearch();
	}
}
