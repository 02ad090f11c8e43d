/*
 * Recolours the two gender labels when the slide switch changes: status 0 gives the boy label
 * text_col and the girl label name_bg, and status 1 swaps the two colours.
 */
package com.solvarex.tdx.ui;

import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.SlideSwitch;

class ActivityBaoxianOrderClosure11 implements SlideSwitch.OnSwitchChangedListener {
    final ActivityBaoxianOrder order;
    final TextView mTvBoy;
    final TextView mTvGirl;

    ActivityBaoxianOrderClosure11(ActivityBaoxianOrder order, TextView tvBoy, TextView tvGirl) {
        this.order = order;
        this.mTvBoy = tvBoy;
        this.mTvGirl = tvGirl;
    }

    @Override
    public void onSwitchChanged(SlideSwitch v, int checkedStatus) {
        // Any status other than 0 or 1 leaves both colours as they were.
        if (checkedStatus == 0) {
            mTvBoy.setTextColor(order.getResources().getColor(R.color.text_col));
            mTvGirl.setTextColor(order.getResources().getColor(R.color.name_bg));
        } else if (checkedStatus == 1) {
            mTvBoy.setTextColor(order.getResources().getColor(R.color.name_bg));
            mTvGirl.setTextColor(order.getResources().getColor(R.color.text_col));
        }
    }
}
