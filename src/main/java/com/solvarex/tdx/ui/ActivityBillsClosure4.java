package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solvarex.tdx.army.R;

/**
 * 点击资金流向，弹出资金流向面板
 */
class ActivityBillsClosure4 implements View.OnClickListener {
	final ActivityBills activity;

	ActivityBillsClosure4(ActivityBills activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This tab toggles: a tap with the panel closed builds and shows the funds list, and a tap
		// with it open closes it.
		if (!activity.isPopupFundsViewShow) {
			activity.mSelect = activity.FUNDS;
			activity.resetTab();
			activity.mTvFunds.setTextColor(activity.getResources().getColor(R.color.blue_new));
			activity.mImgFunds.setBackgroundResource(R.drawable.zijinliuxiangselect);
			// A fresh panel is inflated on every opening, so the list, the adapter and the item
			// listener are bound again each time.
			activity.mPopupFundsView = (LinearLayout) activity.setCurrentLayout(R.layout.popupwindow_account);
			activity.mFundsList = activity.getFunds();
			activity.mLvFunds = (ListView) activity.mPopupFundsView.findViewById(R.id.listView);
			activity.mFundsAdapter = activity.new TypeAdapter(activity.mActivity, activity.mFundsList);
			activity.mLvFunds.setAdapter(activity.mFundsAdapter);
			activity.mLvFunds.setOnItemClickListener(new ActivityBillsClosure4x1(this));
			// At most one panel flag is true at once. A tap on another tab then sees its own flag
			// false and opens that panel.
			activity.isPopupTypeViewShow = false;
			activity.isPopupTimeViewShow = false;
			activity.isPopupFundsViewShow = true;
		} else {
			activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
			activity.resetTab();
			activity.isPopupTypeViewShow = false;
			activity.isPopupTimeViewShow = false;
			activity.isPopupFundsViewShow = false;
		}
	}
}
