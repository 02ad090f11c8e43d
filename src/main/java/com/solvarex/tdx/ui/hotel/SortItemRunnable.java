/*
 * Runs the hotel search for ActivityHotelListClosure15 once its 350 ms delay ends, through the
 * listener's activity field.
 */
package com.solvarex.tdx.ui.hotel;

class SortItemRunnable implements Runnable {
	private final ActivityHotelListClosure15 listener;

	SortItemRunnable(ActivityHotelListClosure15 listener) {
		super();

		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.loadHotelSearch();
	}
}
