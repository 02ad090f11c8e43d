/*
 * Click listener that reveals layoutChdinf and layoutShouqi, swings layoutChdinf into place and
 * hides layoutBaojia.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

class ActivityBaojiaClosure9 implements View.OnClickListener {

	final ActivityBaojia activity;
	final LinearLayout layoutChdinf, layoutShouqi, layoutBaojia;

	ActivityBaojiaClosure9(ActivityBaojia act, LinearLayout l1, LinearLayout l2, LinearLayout l3) {
		activity = act;
		layoutChdinf = l1;
		layoutShouqi = l2;
		layoutBaojia = l3;
	}

	@Override
	public void onClick(View v) {
		layoutChdinf.setVisibility(View.VISIBLE);
		layoutShouqi.setVisibility(View.VISIBLE);
		// Pivot (0, 0) makes the X-axis rotation hinge on the top edge.
		ViewHelper.setPivotX(layoutChdinf, 0);
		ViewHelper.setPivotY(layoutChdinf, 0);

		// The three values are spaced evenly over 1200 ms, so the view turns from -45 to 0 degrees
		// in the first 600 ms and then holds still.
		ObjectAnimator.ofFloat(layoutChdinf, "rotationX", new float[]{-45f, 0f, 0f}).setDuration(1200L).start();
		layoutBaojia.setVisibility(View.GONE);
	}

}
