/*
 * Feeds the price range seek bar into the hotel list. Each cursor move turns the cursor's label
 * into a price through getPriceSelect. That price is stored as the min or max bound together with
 * the cursor index, and resetPrice is then called to refresh the price state.
 */
package com.solvarex.tdx.ui.hotel;

import com.solvarex.tdx.widget.RangeSeekbar;

class ActivityHotelListClosure10 implements RangeSeekbar.OnCursorChangeListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure10(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onLeftCursorChanged(int leftCursor, String value) {
		activity.minPrice = activity.getPriceSelect(value);
		activity.mLeftLocation = leftCursor;
		activity.resetPrice();
	}

	@Override
	public void onRightCursorChanged(int rightCursor, String value) {
		activity.maxPrice = activity.getPriceSelect(value);
		activity.mRightLocation = rightCursor;
		activity.resetPrice();
	}
}
