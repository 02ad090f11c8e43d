/*
 * Builds the text views for a ViewSwitcher in the order search screen. Each one shows the search
 * type saved under the preference key "baoxiansearch", or the search_order string when that value
 * is empty, centred at size 18 in bg_color.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;

/**
 * 生成显示当前搜索类型的文本视图
 */
class ActivityBaoxianOrderSearchClosure7 implements ViewFactory {
	final ActivityBaoxianOrderSearch search;

	ActivityBaoxianOrderSearchClosure7(ActivityBaoxianOrderSearch search) {
        this.search = search;
    }

	@Override
	public View makeView() {
		TextView tv = new TextView(search.mActivity);
		// The same key is written by the item-click listener of the search-type popup, so the
		// switcher shows the type picked last.
		if (StringUtils.isEmpty(PreferencesUtils.getString(search.mActivity, "baoxiansearch"))) {
			tv.setText(R.string.search_order);
		} else {
			tv.setText(PreferencesUtils.getString(search.mActivity, "baoxiansearch"));
		}
		tv.setTextColor(search.getResources().getColor(R.color.bg_color));
		tv.setTextSize(18);

		tv.setGravity(android.view.Gravity.CENTER);
		return tv;
	}
};
