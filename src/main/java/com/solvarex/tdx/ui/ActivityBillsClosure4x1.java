/*
 * Handles a tap in the fund-direction popup: highlights the row, maps its label to mFundFlow and
 * the tab caption, closes the popup and reloads page 1 of the bills 350 ms later.
 */
package com.solvarex.tdx.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.util.StringUtils;

class ActivityBillsClosure4x1 implements AdapterView.OnItemClickListener {
	final ActivityBillsClosure4 outer;

	ActivityBillsClosure4x1(ActivityBillsClosure4 outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		outer.activity.mFundsAdapter.setSeclectionFunds(position);
		outer.activity.mFundsAdapter.notifyDataSetChanged();
		
		// "全部" clears the filter, "收入" maps to "INCOME" and "支出" to "OUTGO"; any other label
		// leaves the filter and caption unchanged.
		if(StringUtils.isEquals("全部",outer.activity.mFundsList.get(position))){
			outer.activity.mFundFlow = null;
			outer.activity.mTvFunds.setText("全部");
		}else if(StringUtils.isEquals("收入",outer.activity.mFundsList.get(position))){
			outer.activity.mFundFlow = "INCOME";
			outer.activity.mTvFunds.setText("收入");
		}else if(StringUtils.isEquals("支出",outer.activity.mFundsList.get(position))){
			outer.activity.mFundFlow = "OUTGO";
			outer.activity.mTvFunds.setText("支出");
		}

		outer.activity.isPopupFundsViewShow = false;
		outer.activity.resetTab();
		outer.activity.mPopupManager.closePopupWindow(outer.activity.mPopupContainer);
		
		//加载数据
		outer.activity.needClear = true;
		outer.activity.currengPage = "1";
		// Same 350 ms delay as the type popup.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				outer.activity.loadBills();
			}
		}, 350);
	}
}
