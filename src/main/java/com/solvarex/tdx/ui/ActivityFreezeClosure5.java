/*
 * Handles pull-to-refresh on the freeze list: pulling down starts again from page "1" with the
 * shown items emptied, and pulling up asks loadFreeze for the next page.
 */
package com.solvarex.tdx.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityFreezeClosure5 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	ActivityFreezeClosure5(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.needClear = true;
		activity.currengPage = "1";
		if (activity.appFreezeItems != null)
			activity.appFreezeItems.clear();
		// The adapter is notified of the emptied list before loading, so old rows disappear
		// straight away.
		activity.myAdapter.notifyDataSetChanged();
		activity.loadFreeze();

	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.needClear = false;
		// currengPage is kept as a decimal string, so "3" becomes "4"; a non-numeric value would
		// throw NumberFormatException.
		int i = Integer.parseInt(activity.currengPage);
		i++;
		activity.currengPage = Integer.toString(i);
		activity.loadFreeze();
	}

	final ActivityFreeze activity;
}
