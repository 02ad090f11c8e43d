/*
 * Adds one insured person while the container has fewer than five children. It raises mCount and
 * the price before building the new entry, and at the limit it shows a toast instead.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.ToastUtils;

class ActivityBaoxianOrderClosure5 implements View.OnClickListener {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure5(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (order.mLayoutBaoxianContainer.getChildCount() < 5) {
            order.mCount++;
            // With price 20.0 and mCount raised from 2 to 3, the label reads 60.0.
            order.mTvPrice.setText(Double.toString(order.price * order.mCount) );
            order.createBaoxianPerson();
        } else {
            ToastUtils.show(order.mActivity, "被保人最多五个");
        }
    }
}
