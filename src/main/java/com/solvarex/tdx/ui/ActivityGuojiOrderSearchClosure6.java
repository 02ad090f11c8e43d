/*
 * Builds each TextView for the ViewSwitcher, centred at size 18. Its label is the search type
 * saved under the guojiSearch preference, or the search_order string when nothing is saved.
 */
package com.solvarex.tdx.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiOrderSearchClosure6 implements ViewSwitcher.ViewFactory
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure6(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	@Override
	public View makeView() {
		TextView tt = new TextView(activity.mActivity);
		// The popup item listener in Closure7 writes guojiSearch when a search type is picked, so
		// the label follows the last choice.
		if (StringUtils.isEmpty(PreferencesUtils.getString(activity.mActivity, "guojiSearch"))) {
			tt.setText(R.string.search_order);
		} else {
			tt.setText(PreferencesUtils.getString(activity.mActivity, "guojiSearch"));
		}
		tt.setTextColor(activity.getResources().getColor(R.color.bg_color));
		tt.setTextSize(18);
		tt.setGravity(Gravity.CENTER);
		return tt;
	}
}
