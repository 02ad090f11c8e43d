/*
 * Confirms the star-level filter. It hides the price popup, resets the tab and rebuilds
 * starRatings from the static selection map mIsSelected. It then restarts paging at page 1 with
 * needClear set and runs the hotel search through StarFilterConfirmRunnable after 350 ms.
 */
package com.solvarex.tdx.ui.hotel;

import android.os.Handler;
import android.view.View;

import com.solvarex.tdx.util.StringUtils;

class ActivityHotelListClosure11 implements View.OnClickListener {
	final ActivityHotelList activity;

	ActivityHotelListClosure11(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.isPopupPriceViewShow = false;
		activity.resetTab();
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		// The list is cleared first so each confirm holds only the current picks, not codes left
		// from an earlier confirm.
		activity.starRatings.clear();
		// map each selected star label to its rating code
		for (int i = 0; i < activity.mStarLevelList.size(); i++) {
			// mIsSelected needs a Boolean for every index of mStarLevelList, since a missing entry
			// unboxes null. The labels differ, so each index adds at most one code. For example,
			// indices 1 and 4 holding the second and fifth labels give [6, 4], in list order.
			if (ActivityHotelList.mIsSelected.get(i)) {
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "二星及以下"))
					activity.starRatings.add(2);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "准三星"))
					activity.starRatings.add(6);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "三星/舒适"))
					activity.starRatings.add(3);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "准四星"))
					activity.starRatings.add(7);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "四星/高档"))
					activity.starRatings.add(4);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "准五星"))
					activity.starRatings.add(8);
				if (StringUtils.isEquals(activity.mStarLevelList.get(i), "五星/豪华"))
					activity.starRatings.add(5);
			}
		}

		activity.currentPage = 1;
		activity.needClear = true;
		// The search runs on this thread's looper 350 ms later, after the popup close and tab
		// reset above.
		new Handler().postDelayed(new StarFilterConfirmRunnable(this), 350);
	}
}
