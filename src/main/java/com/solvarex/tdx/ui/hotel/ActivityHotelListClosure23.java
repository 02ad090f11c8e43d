/*
 * Handles a tap in the composite panel's detail list, branching on the tab stored in mSelectTitle.
 * The district tab is single select. Brand and service use static maps where row 0 stands apart
 * from the other rows. Each branch updates its tab icon and adapter, then recomputes its filter
 * through getDistrictCode, getBrand or getService. resetShaixuan runs last whichever tab is
 * active.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.AdapterView;

class ActivityHotelListClosure23 implements AdapterView.OnItemClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure23(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.mSelectTitle == activity.DISTRICT) {
			// Row 0 hides the district icon, and any other row shows it.
			if (position == 0)
				activity.mImgDistrict.setVisibility(View.GONE);
			else
				activity.mImgDistrict.setVisibility(View.VISIBLE);
			activity.mDetailAdapter.setSeclection(position);
			activity.mDetailAdapter.notifyDataSetChanged();
			activity.getDistrictCode();
		} else if (activity.mSelectTitle == activity.HOTEL) {
			// A selected row is only deselected. Selecting row 0 refills the map, and selecting
			// another row clears row 0. For example, with rows 2 and 3 selected, tapping 3 leaves
			// only 2. If isNullHotel then reports true, initDateHotel runs again.
			if (ActivityHotelList.mIsSelectedHotel.get(position)) {
				ActivityHotelList.mIsSelectedHotel.put(position, false);
			} else {
				if (position == 0) {
					activity.initDateHotel();
					activity.mImgHotel.setVisibility(View.GONE);
				} else {
					activity.mImgHotel.setVisibility(View.VISIBLE);
					ActivityHotelList.mIsSelectedHotel.put(0, false);
					ActivityHotelList.mIsSelectedHotel.put(position, true);
				}
			}
			if (activity.isNullHotel())
				activity.initDateHotel();
			activity.mDetailMutiBrandAdapter.notifyDataSetChanged();
			activity.getBrand();
		} else if (activity.mSelectTitle == activity.SERVICE) {
			// Same toggle rules as the brand branch, applied to mIsSelectedService, isNullService
			// and initDateService.
			if (ActivityHotelList.mIsSelectedService.get(position)) {
				ActivityHotelList.mIsSelectedService.put(position, false);
			} else {
				if (position == 0) {
					activity.initDateService();
					activity.mImgService.setVisibility(View.GONE);
				} else {
					activity.mImgService.setVisibility(View.VISIBLE);
					ActivityHotelList.mIsSelectedService.put(0, false);
					ActivityHotelList.mIsSelectedService.put(position, true);
				}
			}
			if (activity.isNullService())
				activity.initDateService();
			activity.mDetailMutiServiceAdapter.notifyDataSetChanged();
			activity.getService();
		}

		activity.resetShaixuan();
	}
}
