/*
 * Recolors the mTvBoy and mTvGirl labels when a SlideSwitch changes, giving one label text_col and
 * the other name_bg.
 */
package com.solvarex.tdx.ui;

import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.SlideSwitch;

class ActivityGuojiCreateOrderClosure6 implements SlideSwitch.OnSwitchChangedListener {
    final ActivityGuojiCreateOrder activity;
    final TextView mTvBoy;
    final TextView mTvGirl;
    
    ActivityGuojiCreateOrderClosure6(final ActivityGuojiCreateOrder activity, final TextView mTvBoy, final TextView mTvGirl) {
        this.activity = activity;
        this.mTvBoy = mTvBoy;
        this.mTvGirl = mTvGirl;
    }
    
    public void onSwitchChanged(final SlideSwitch slideSwitch, final int status) {
        // Status 0 gives mTvBoy text_col and mTvGirl name_bg. Status 1 swaps them, and any other
        // status leaves both colors as they were.
        if (status == 0) {
            this.mTvBoy.setTextColor(this.activity.getResources().getColor(R.color.text_col));
            this.mTvGirl.setTextColor(this.activity.getResources().getColor(R.color.name_bg));
        }
        else if (status == 1) {
            this.mTvBoy.setTextColor(this.activity.getResources().getColor(R.color.name_bg));
            this.mTvGirl.setTextColor(this.activity.getResources().getColor(R.color.text_col));
        }
    }
}
