/*
 * Fills the district list when a popup opens.
 */
package com.solvarex.tdx.ui.hotel;

import com.solvarex.tdx.util.StringUtils;

class ActivityHotelListClosure16 implements PopupManger.OnPopupShow {
	private final ActivityHotelList activity;

	ActivityHotelListClosure16(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPopupShow() {
		// For the queryComposite popup, city data is fetched through loadHotelCity until
		// ActivityHotelListClosure26 sets isLoadCityFinish. In every other case, mDistrictList and
		// a new DistrictAdapter are rebuilt from getDistrict.
		if (StringUtils.isEquals(
				activity.mCurrentLayoutTag, "queryComposite")&& !activity.isLoadCityFinish)
			activity.loadHotelCity();
		else {
			activity.mDistrictList = activity.getDistrict();
			activity.mDetailAdapter = activity.new DistrictAdapter(
					activity.mActivity, activity.mDistrictList);
			activity.mLvDetail.setAdapter(activity.mDetailAdapter);
		}
	}
}
