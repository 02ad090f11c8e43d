package com.solvarex.tdx.ui;

import com.solvarex.tdx.util.StringUtils;
import com.widget.time.WheelMain;

/**
 * 日期选择控件回调，把选中的日期写到开始或结束日期上
 */
class ActivityBillsClosure7 implements WheelMain.a_2 {
	final ActivityBills activity;

	ActivityBillsClosure7(ActivityBills activity) {
		this.activity = activity;
	}

	@Override
	public void wheelCallback(String date) {
		// status names the field the wheel is editing. Any value other than "begin" or "end" drops
		// the chosen date.
		if (StringUtils.isEquals(activity.status, "begin")) {
			activity.mBeginDate.setText(date);
		} else if (StringUtils.isEquals(activity.status, "end")) {
			activity.mEndDate.setText(date);
		}
	}
}
