/*
 * Recolours the pair of gender labels tied to this switch. Status 0 gives the boy label text_col
 * and the girl label name_bg, and status 1 swaps them, just as the first switch's listener does
 * for its pair.
 */
package com.solvarex.tdx.ui;

import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.SlideSwitch;

class ActivityBaoxianOrderClosure14 implements
        SlideSwitch.OnSwitchChangedListener {
    final ActivityBaoxianOrder order;
    final TextView mTvBoyToubao;
    final TextView mTvGirlToubao;

    ActivityBaoxianOrderClosure14(ActivityBaoxianOrder order, TextView tvBoyToubao, TextView tvGirlToubao) {
        this.order = order;
        this.mTvBoyToubao = tvBoyToubao;
        this.mTvGirlToubao = tvGirlToubao;
    }

    @Override
    public void onSwitchChanged(SlideSwitch slideSwitch,
                                int checkedStatus) {
        // Statuses other than 0 and 1 change nothing, so both labels keep their last colours.
        if (checkedStatus == 0) {
            mTvBoyToubao.setTextColor(order.getResources().getColor(
                    R.color.text_col));
            mTvGirlToubao.setTextColor(order.getResources().getColor(
                    R.color.name_bg));

        } else if (checkedStatus == 1) {
            mTvBoyToubao.setTextColor(order.getResources().getColor(
                    R.color.name_bg));
            mTvGirlToubao.setTextColor(order.getResources().getColor(
                    R.color.text_col));
        }
    }
}
