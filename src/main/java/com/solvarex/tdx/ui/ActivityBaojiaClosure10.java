/*
 * Click listener that hides layoutChdinf and layoutShouqi and shows layoutBaojia, undoing
 * ActivityBaojiaClosure9 with no animation.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

class ActivityBaojiaClosure10 implements View.OnClickListener {

	final ActivityBaojia activity;
	final LinearLayout layoutChdinf, layoutShouqi, layoutBaojia;

	/**
	 * Arguments map in order: l1 to layoutChdinf, l2 to layoutShouqi, l3 to layoutBaojia.
	 */
	ActivityBaojiaClosure10(ActivityBaojia act, LinearLayout l1, LinearLayout l2, LinearLayout l3) {
		activity = act;
		layoutChdinf = l1;
		layoutShouqi = l2;
		layoutBaojia = l3;
	}

	@Override
	public void onClick(View v) {
		layoutChdinf.setVisibility(View.GONE);
		layoutShouqi.setVisibility(View.GONE);
		layoutBaojia.setVisibility(View.VISIBLE);
	}

}
