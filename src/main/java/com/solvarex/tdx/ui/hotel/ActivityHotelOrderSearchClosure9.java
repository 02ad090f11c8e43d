/*
 * Text watcher that clears the displayed search results whenever the search input becomes empty.
 */
package com.solvarex.tdx.ui.hotel;

import android.text.Editable;
import android.view.View;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;

class ActivityHotelOrderSearchClosure9 extends CustomTextWatcher {
	final ActivityHotelOrderSearch activity;

	ActivityHotelOrderSearchClosure9(final ActivityHotelOrderSearch activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		// It reads the field's current text rather than the editable argument. An empty field
		// resets the count to "0", hides the result panel, empties the list and notifies the
		// adapter. Nothing happens if the list was never created.
		if(StringUtils.isEmpty(this.activity.mSearchInput.getText().toString())) {
			if(this.activity.mOrdersList != null) {
				this.activity.mSearchCount.setText("0");
				this.activity.mSearchResult.setVisibility(View.GONE);
				this.activity.mOrdersList.clear();
				this.activity.mListAdapter.notifyDataSetChanged();
			}
		}
	}
}
