/*
 * Opens the detail screen for a tapped hotel, passing its hotelId and the current mSearchCondition
 * in the bundle.
 */
package com.solvarex.tdx.ui.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.entity.hotelsearch.HotelList;
import com.solvarex.tdx.util.CommonUtils;

class ActivityHotelListClosure4 implements AdapterView.OnItemClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure4(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of mHotelList, so position 1 maps to index 0, the first
		// hotel.
		String hotelId = ((HotelList) activity.mHotelList.get(position - 1)).getHotelId();
		Bundle bundle = new Bundle();
		bundle.putString("hotelId", hotelId);
		bundle.putSerializable("mSearchCondition", activity.mSearchCondition);
		CommonUtils.openActivity(activity.mActivity, ActivityHotelDetail.class, bundle);
	}
}
