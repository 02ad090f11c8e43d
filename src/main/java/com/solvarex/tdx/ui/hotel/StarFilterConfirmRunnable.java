/*
 * Runs the hotel search for ActivityHotelListClosure11 once its 350 ms delay ends, reaching the
 * activity through the listener's field.
 */
package com.solvarex.tdx.ui.hotel;

class StarFilterConfirmRunnable implements Runnable {
	private final ActivityHotelListClosure11 listenter;

	StarFilterConfirmRunnable(ActivityHotelListClosure11 listenter) {
		super();

		this.listenter = listenter;
	}

	@Override
	public void run() {
		listenter.activity.loadHotelSearch();
	}
}
