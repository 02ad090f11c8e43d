/*
 * Resets every part of the composite filter in place without closing the popup. This covers the
 * district, brand and service selections, their id lists, the three check icons and the clear
 * button look.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityHotelListClosure17 implements View.OnClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure17(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.isDistrict = true;
		activity.isHotel = true;
		activity.isService = true;
		// Selection 0 is the district row for which ActivityHotelListClosure23 hides mImgDistrict,
		// so it pairs with hiding that icon below.
		activity.mSelectDetail = 0;
		activity.mDetailAdapter.notifyDataSetChanged();
		activity.districtCode = "";
		activity.initDateHotel();
		activity.mDetailMutiBrandAdapter.notifyDataSetChanged();
		activity.initDateService();
		activity.mDetailMutiServiceAdapter.notifyDataSetChanged();
		// Clearing the brand and facility id lists keeps them in line with the reset selection
		// maps.
		activity.mChainBrandIds.clear();
		activity.mFacilityIds.clear();
		activity.mImgDistrict.setVisibility(View.GONE);
		activity.mImgHotel.setVisibility(View.GONE);
		activity.mImgService.setVisibility(View.GONE);
		activity.tvClearShaixuan.setTextColor(activity.getResources().getColor(R.color.name_bg));
		activity.layoutClearShaixuan.setBackgroundResource(R.drawable.border_shaixuan);
		activity.mPointShaixuan.setVisibility(View.GONE);
	}
}
