/*
 * Pull-to-refresh listener. Pulling down reloads page 1 and replaces the list; pulling up appends
 * the next page until totalPage is reached.
 */
package com.solvarex.tdx.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ActivityGuoneiOrderSearchClosure9 implements
		OnRefreshListener2<ListView> {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure9(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.needClear = true;
		activity.currengPage = "1";
		activity.setOrderListQueryValue();
		activity.loadGuoneiList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// currengPage is stored as a String and parsed here. totalPage comes from the last
		// successful response.
		int page = Integer.parseInt(activity.currengPage);
		// For example, page "2" with totalPage 3 becomes "3" and appends. At "3" no request is
		// sent.
		if(page < activity.totalPage){
			activity.currengPage = Integer.toString(page + 1);
			activity.needClear = false;
		}else{
			// Posting runs the completion after this callback returns, so the indicator ends even
			// though no load starts.
			activity.mPullRefreshListView.post(new Runnable() {
				@Override
				public void run() {
					activity.mPullRefreshListView.onRefreshComplete();
				}
			});
			return;
		}
		activity.setOrderListQueryValue();
		activity.loadGuoneiList();
	}
}
