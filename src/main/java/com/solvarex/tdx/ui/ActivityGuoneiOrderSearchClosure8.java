/*
 * Watcher that clears the shown results once the search input becomes empty.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;
import android.view.View;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiOrderSearchClosure8 extends CustomTextWatcher {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure8(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// It reads the field rather than s. Text that is not empty leaves the results as they are.
		if(StringUtils.isEmpty(activity.mSearchInput.getText().toString())){
			// The null check skips the reset when there is no list yet.
			if(activity.orderItemList != null){
				activity.mSearchCount.setText("0");
				activity.mSearchResult.setVisibility(View.GONE);
				activity.orderItemList.clear();
				activity.slideAdapter.notifyDataSetChanged();
			}
		}
	}
}
