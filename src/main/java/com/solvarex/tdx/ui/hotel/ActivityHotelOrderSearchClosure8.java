/*
 * Handles a pick in the search-type popup. It closes the popup, shows and persists the chosen
 * label and index, clears the input and any previous results, and switches the activity to the new
 * search type.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.util.PreferencesUtils;

class ActivityHotelOrderSearchClosure8 implements AdapterView.OnItemClickListener {
	final ActivityHotelOrderSearch activity;

	ActivityHotelOrderSearchClosure8(final ActivityHotelOrderSearch activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		this.activity.mPopupWindow.dismiss();
		this.activity.mTopText.setText(this.activity.mPopupWindowItems[position]);
		// The label saved under "hotelsearch" is what the ViewSwitcher factory reads back later.
		// The index is stored separately under "hotelposition".
		PreferencesUtils.putString(this.activity.mActivity, "hotelsearch", this.activity.mPopupWindowItems[position]);
		PreferencesUtils.putInt(this.activity.mActivity, "hotelposition", position);
		this.activity.mSearchInput.setText("");
		// The null check skips the reset when no result list exists yet.
		if(this.activity.mOrdersList != null) {
			this.activity.mSearchCount.setText("0");
			this.activity.mSearchResult.setVisibility(View.GONE);
			this.activity.mOrdersList.clear();
			this.activity.mListAdapter.notifyDataSetChanged();
		}
		// The list position doubles as the search type, so isShowDate sees the new type. Paging
		// restarts at 1.
		this.activity.mSearchType = position;
		this.activity.isShowDate();
		this.activity.currentPage = 1;
	}
}
