/*
 * Applies a chosen sort order. The picked row is highlighted, its entry is stored in mSort and
 * passed to sort, and the sort popup is closed.
 */
package com.solvarex.tdx.ui.hotel;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class ActivityHotelListClosure15 implements AdapterView.OnItemClickListener {
	final ActivityHotelList activity;

	ActivityHotelListClosure15(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.myAdapter.setSeclection(position);
		activity.myAdapter.notifyDataSetChanged();
		activity.mSortList.get(position);
		activity.mSort = activity.mSortList.get(position);
		activity.sort(position);
		activity.isPopupSortViewShow = false;
		activity.resetTab();
		activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
		// Paging restarts at page 1 with needClear set, and SortItemRunnable runs the search 350
		// ms later.
		activity.needClear = true;
		activity.currentPage = 1;
		new Handler().postDelayed(new SortItemRunnable(this), 350);
	}
}
