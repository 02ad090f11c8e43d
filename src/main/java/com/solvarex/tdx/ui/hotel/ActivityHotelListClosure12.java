/*
 * Clears the price filter. Both seek bar cursors go back to positions 0 and 6, and min and max
 * price drop to 0. The grid selection is reset through initDate, and the clear button and the
 * mPointPrice marker return to their unselected look.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.RangeSeekbar;

class ActivityHotelListClosure12 implements View.OnClickListener {
	private final ActivityHotelList activity;
	private final RangeSeekbar priceSeekbar;

	ActivityHotelListClosure12(ActivityHotelList activity, RangeSeekbar priceSeekbar) {
		this.activity = activity;
		this.priceSeekbar = priceSeekbar;
	}

	@Override
	public void onClick(View arg0) {
		activity.mLeftLocation = 0;
		activity.mRightLocation = 6;
		priceSeekbar.setCursorInitPosition(activity.mLeftLocation, activity.mRightLocation);
		activity.minPrice = 0;
		activity.maxPrice = 0;
		activity.initDate();
		activity.gridAdapter.notifyDataSetChanged();
		activity.layoutClearPrice.setBackgroundResource(R.drawable.border_shaixuan);
		activity.tvClearPrice.setTextColor(activity.getResources().getColor(R.color.name_bg));
		activity.mPointPrice.setVisibility(View.GONE);
	}
}
