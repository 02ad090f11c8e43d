package com.solvarex.tdx.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 收支明细列表的下拉刷新和上拉加载
 */
class ActivityBillsClosure5 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ActivityBills activity;

	ActivityBillsClosure5(ActivityBills activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts from page 1 and empties the rows at once, so old entries vanish
		// before the reply arrives.
		activity.needClear = true;
		activity.currengPage = "1";
		// 下拉刷新，将数组清空
		if (activity.appBillItems != null)
			activity.appBillItems.clear();
		activity.myAdapter.notifyDataSetChanged();
		activity.loadBills();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.needClear = false;
		// Pull-up asks for the next page, e.g. "3" becomes "4". currengPage must always hold a
		// decimal integer, or parseInt throws.
		int page = Integer.parseInt(activity.currengPage);
		page++;
		activity.currengPage = Integer.toString(page);
		activity.loadBills();
	}
}
