/*
 * Drives paging for the pull-to-refresh hotel list. Pulling down restarts at page 1 with needClear
 * set, and pulling up asks for the next page with needClear off. Both then call loadHotelSearch.
 */
package com.solvarex.tdx.ui.hotel;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solvarex.tdx.widget.ListViewCompat;

class ActivityHotelListClosure3 implements PullToRefreshBase.OnRefreshListener2<ListViewCompat> {
	private final ActivityHotelList activity;

	ActivityHotelListClosure3(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
		activity.needClear = true;
		activity.currentPage = 1;

		activity.loadHotelSearch();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
		activity.currentPage++;
		activity.needClear = false;

		activity.loadHotelSearch();
	}
}
