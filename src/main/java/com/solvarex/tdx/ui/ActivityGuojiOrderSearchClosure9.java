/*
 * Handles pulls on the order list. Pulling down restarts at page 1 with needClear true, so the
 * reply replaces the rows. Pulling up requests the next page with needClear false, so its rows are
 * appended.
 */
package com.solvarex.tdx.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityGuojiOrderSearchClosure9 implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	final ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure9(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	// 下拉刷新
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.needClear = true;
		activity.currengPage = "1";
		activity.setOrderListQueryValue();
		activity.loadGuojiList();
	};
	// 上拉加载
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 如果当前页数小于总页数，当前页数加一。
			if (Integer.parseInt(activity.currengPage) < activity.totalPage) {
				String s = Integer.toString(Integer.parseInt(activity.currengPage) + 1);
				activity.currengPage = s;
				// 加载
				activity.needClear = false;
			} else {
				// post runs onRefreshComplete after this pull callback returns, which clears the
				// refresh state even though no load starts.
				activity.mPullRefreshListView.post(new Runnable() {
					@Override
					public void run() {
						activity.mPullRefreshListView.onRefreshComplete();
					}
				});
				return;
			}
			activity.setOrderListQueryValue();
			activity.loadGuojiList();
		};
}
