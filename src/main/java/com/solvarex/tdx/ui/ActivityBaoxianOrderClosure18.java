package com.solvarex.tdx.ui;

import android.view.View;

import com.a.a.a_2;
import com.a.a.b;

class ActivityBaoxianOrderClosure18 extends b {
    final ActivityBaoxianOrder order;
    final View convertView;

    ActivityBaoxianOrderClosure18(ActivityBaoxianOrder order, View convertView) {
        this.order = order;
        this.convertView = convertView;
    }

    @Override
    public void onAnimationEnd(a_2 animation) {
        order.mLayoutBaoxianContainer.removeView(convertView);
    }
}
