/*
 * Supplies each TextView that a ViewSwitcher displays: a centered, size-18 label in the bg_color
 * resource.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;

class ActivityHotelOrderSearchClosure7 implements ViewSwitcher.ViewFactory {
	final ActivityHotelOrderSearch activity;

	ActivityHotelOrderSearchClosure7(final ActivityHotelOrderSearch activity) {
		this.activity = activity;
	}

	public View makeView() {
		final TextView localTextView = new TextView(this.activity.mActivity);
		// The "hotelsearch" preference is read twice. When it is empty or missing, the label falls
		// back to the search_order resource; otherwise it shows the search type last stored by the
		// popup's item click handler.
		if ((StringUtils.isEmpty(PreferencesUtils.getString(this.activity.mActivity, "hotelsearch")))) 
			localTextView.setText(R.string.search_order);
		else 
			localTextView.setText(PreferencesUtils.getString(this.activity.mActivity, "hotelsearch"));
		localTextView.setTextColor(this.activity.getResources().getColor(R.color.bg_color));
		localTextView.setTextSize(18f);
		localTextView.setGravity(Gravity.CENTER);
		return localTextView;
	}
}
