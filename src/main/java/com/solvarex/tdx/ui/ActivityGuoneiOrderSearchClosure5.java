/*
 * Confirm handler for the date range: it checks the begin and end text before it closes the date
 * layout.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvarex.tdx.util.ToastUtils;

class ActivityGuoneiOrderSearchClosure5 implements OnClickListener {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure5(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		// When compareDate returns false, the toast says the start date is after the end date, and
		// the layout stays open for correction.
		if (!activity.compareDate(activity.mBeginDate.getText().toString(), activity.mEndDate.getText().toString())) {
			ToastUtils.show(activity.mActivity, "开始日期大于结束日期，请重新输入！");
		} else {
			activity.hideDateLayout();
			// The chosen range is shown as "begin - end".
			activity.mSearchVal.setText(activity.mBeginDate.getText().toString() + " - " + activity.mEndDate.getText().toString());
		}
	}
}
