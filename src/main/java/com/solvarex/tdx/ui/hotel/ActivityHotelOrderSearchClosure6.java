/*
 * Click handler for the date confirm button, which checks the begin and end date texts with the
 * activity's compareDate before accepting them.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;

import com.solvarex.tdx.util.ToastUtils;

class ActivityHotelOrderSearchClosure6 implements View.OnClickListener {
	final ActivityHotelOrderSearch activity;

	ActivityHotelOrderSearchClosure6(final ActivityHotelOrderSearch activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		// When compareDate rejects the pair, a toast asks for new input and the date layout stays
		// open. Otherwise the layout is hidden and the range is written as "begin - end".
		if(!this.activity.compareDate(this.activity.mBeginDate.getText().toString(), this.activity.mEndDate.getText().toString())) {
			ToastUtils.show(this.activity.mActivity, "开始日期大于结束日期，请重新输入！");
		}
		else {
			this.activity.hideDateLayout();
			this.activity.mSearchVal.setText(this.activity.mBeginDate.getText() + " - " + this.activity.mEndDate.getText());
		}
	}
}
