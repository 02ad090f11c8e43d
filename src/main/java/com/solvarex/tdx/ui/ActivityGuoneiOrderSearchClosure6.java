/*
 * ViewFactory for a ViewSwitcher. Each view it builds is a centred TextView whose label is the
 * search type last saved under "guoneiSearch".
 */
package com.solvarex.tdx.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiOrderSearchClosure6 implements ViewFactory{

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure6(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public View makeView() {

		TextView t = new TextView(activity.mActivity);

		// 未保存搜索类型时显示默认文字
		if (StringUtils.isEmpty(PreferencesUtils.getString(activity.mActivity,
				"guoneiSearch"))) {
			t.setText(R.string.search_order);
		} else {
			// The item-click handler for the search-type popup writes this key, so new views
			// follow the last choice.
			t.setText(PreferencesUtils.getString(activity.mActivity,
					"guoneiSearch"));
		}

		t.setTextColor(activity.getResources().getColor(R.color.bg_color));
		// setTextSize(float) uses sp units, so the label scales with the user's font setting.
		t.setTextSize(18);
		t.setGravity(Gravity.CENTER);
		return t;
	}
}
