/*
 * Scrolls mFixOnSelect to x 0 and y equal to mGuojiLayout's measured height times mAdu, plus 10
 * dip converted to pixels. The measured height is 0 until the layout has been measured.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.util.CommonUtils;

class ActivityGuojiCreateOrderClosure4 implements Runnable {
    final ActivityGuojiCreateOrder activity;
    
    ActivityGuojiCreateOrderClosure4(final ActivityGuojiCreateOrder activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.mFixOnSelect.scrollTo(0, this.activity.mGuojiLayout.getMeasuredHeight() * this.activity.mAdu + CommonUtils.dip2px(this.activity.mActivity, 10.0f));
    }
}
