/*
 * Shows the transit popup for a flight. Each click builds a new InterStransitView and hands it to
 * StransitPopViewUtil, together with the activity's flightSegmentResult, the clicked view, and the
 * direct and strans values fixed when this listener was constructed.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.StransitPopViewUtil;
import com.solvarex.tdx.widget.calenderlist.InterStransitView;

class ActivityGuojiCreateOrderClosure16 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    final int direct;
    final int strans;
    
    ActivityGuojiCreateOrderClosure16(final ActivityGuojiCreateOrder activity, final int direct, final int strans) {
        this.activity = activity;
        this.direct = direct;
        this.strans = strans;
    }
    
    public void onClick(final View v) {
        final InterStransitView stransitView = new InterStransitView(this.activity.mActivity);
        StransitPopViewUtil.getsInstance(this.activity.mActivity).showStransitPopView(stransitView, this.activity.flightSegmentResult, v, this.direct, this.strans);
    }
}
