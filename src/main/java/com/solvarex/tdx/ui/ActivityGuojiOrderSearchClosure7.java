/*
 * Handles a pick in the search type popup. It closes the popup, shows the chosen item as the top
 * title, clears the input, and saves the item text and index under guojiSearch and guojiposition.
 * It then empties any shown results, stores the index in mSearchType, calls isDate to switch the
 * input mode and resets the page to 1.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.util.PreferencesUtils;

class ActivityGuojiOrderSearchClosure7 implements AdapterView.OnItemClickListener
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure7(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mPopupWindow.dismiss();
		activity.mTopText.setText(activity.mPopupWindowItems[position]);
		activity.mSearchInput.setText("");
		PreferencesUtils.putString(activity.mActivity, "guojiSearch",
				activity.mPopupWindowItems[position]);
		PreferencesUtils.putInt(activity.mActivity, "guojiposition",
				position);
		// 重置列表
		if (activity.orderItemList != null) {
			// The count, panel and rows are reset together, so results for the old type never stay
			// under the new title.
			activity.mSearchCount.setText("" + 0);
			activity.mSearchResult.setVisibility(View.GONE);
			activity.orderItemList.clear();

			activity.slideAdapter.notifyDataSetChanged();
		}

		// mSearchType is a list position, so its meaning depends on the order of
		// mPopupWindowItems.
		activity.mSearchType = position;

		// 设置EditText的输入方式
		activity.isDate();

		activity.currengPage = "1";
	}
}
