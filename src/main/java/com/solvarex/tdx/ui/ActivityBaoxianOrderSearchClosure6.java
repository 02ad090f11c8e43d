/*
 * Confirms the date range in the order search screen: when compareDate rejects the begin and end
 * text, a toast is shown; otherwise the date layout closes and the search field shows "begin -
 * end".
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvarex.tdx.util.ToastUtils;

/**
 * 搜索日历
 */
class ActivityBaoxianOrderSearchClosure6 implements OnClickListener {
	final ActivityBaoxianOrderSearch search;

	ActivityBaoxianOrderSearchClosure6(ActivityBaoxianOrderSearch search) {
        this.search= search;
    }

	@Override
	public void onClick(View v) {

		boolean flag = search.compareDate(search.mBeginDate.getText().toString(),
				search.mEndDate.getText().toString());
		// On a false result the date layout stays open, so the user can correct either date.
		if (!flag) {
			ToastUtils.show(search.mActivity, "开始日期大于结束日期，请重新输入！");
		} else {
			search.hideDateLayout();
			search.mSearchVal.setText(search.mBeginDate.getText().toString()
					+ " - " + search.mEndDate.getText().toString());
		}
	}
};
