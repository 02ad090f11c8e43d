/*
 * Handles a pick in the search-type popup. It closes the popup, shows and saves the chosen label
 * and index, clears the input and any results, records the type and resets paging.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solvarex.tdx.util.PreferencesUtils;

class ActivityGuoneiOrderSearchClosure7 implements OnItemClickListener {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure7(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mPopupWindow.dismiss();
		activity.mTopText.setText(activity.mPopupWindowItems[position]);
		activity.mSearchInput.setText("");
		// The switcher's ViewFactory reads "guoneiSearch" back as its label. "guoneiposition"
		// keeps the chosen index.
		PreferencesUtils.putString(activity.mActivity, "guoneiSearch",
				activity.mPopupWindowItems[position]);
		PreferencesUtils.putInt(activity.mActivity, "guoneiposition", position);
		// The null check skips the reset when there is no list yet.
		if(activity.orderItemList != null){
			activity.mSearchCount.setText("0");
			activity.mSearchResult.setVisibility(View.GONE);
			activity.orderItemList.clear();
			activity.slideAdapter.notifyDataSetChanged();
		}
		activity.mSearchType = position;
		activity.isDate();
		// Only the page is reset; no query is sent here, so results come from the next search or
		// pull-down.
		activity.currengPage = "1";
	}
}
