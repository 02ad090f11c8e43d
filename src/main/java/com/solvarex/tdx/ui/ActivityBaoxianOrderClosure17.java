package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.a.a.ac;

class ActivityBaoxianOrderClosure17 implements ac.b {
    final ActivityBaoxianOrder order;
    final View convertView;

    ActivityBaoxianOrderClosure17(ActivityBaoxianOrder order, View convertView) {
        this.order = order;
        this.convertView = convertView;
    }

    @Override
    public void onAnimationUpdate(ac animation) {
        int h = (Integer) animation.h();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        convertView.setLayoutParams(params);
    }
}
