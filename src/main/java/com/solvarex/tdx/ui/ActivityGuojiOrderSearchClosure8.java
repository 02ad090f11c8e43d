/*
 * Watches the search input, and when the text becomes empty it zeroes the result count, hides the
 * result panel and clears the shown orders.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;
import android.view.View;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiOrderSearchClosure8 extends CustomTextWatcher
{

	final ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure8(ActivityGuojiOrderSearch activity1)
	{
		super();
		activity = activity1;
	}
	public void afterTextChanged(Editable s) {
		// 当内容为空，重置列表数据
		if (StringUtils.isEmpty(activity.mSearchInput.getText().toString())) {
			// Non-empty text changes nothing here, because results reload only through the search
			// button or the pull listeners.
			if (activity.orderItemList != null) {
				activity.mSearchCount.setText("" + 0);
				activity.mSearchResult.setVisibility(View.GONE);
				activity.orderItemList.clear();
				activity.slideAdapter.notifyDataSetChanged();
			}
		}
	}
}
