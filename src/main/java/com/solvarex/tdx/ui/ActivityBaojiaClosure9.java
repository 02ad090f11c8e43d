package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.a.a.k;
import com.a.c.a_2;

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
		a_2.b(layoutChdinf, 0);
		a_2.c(layoutChdinf, 0);

		k.a(layoutChdinf, "rotationX", new float[]{-45f, 0f, 0f}).b(1200L).a();
		layoutBaojia.setVisibility(View.GONE);
	}

}
