/*
 * Watches the date text of one passenger form and checks it against the departure of the first
 * flight. A passenger whose type is anything other than 2 gets a toast, and tvDate is cleared.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.international.InterFlightScheduled;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiCreateOrderClosure11 extends CustomTextWatcher {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure11(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        super();
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    /**
     * Empty text is skipped before any lookup, so a cleared field never raises the toast.
     * Otherwise segment 0 and its scheduled item 0 must exist, and getFromDate() must be at least
     * ten characters long, or the get or substring call throws.
     */
    public void afterTextChanged(final Editable s) {
        super.afterTextChanged(s);
        // the passenger type is judged against the departure date of the first flight; only adults are accepted
        if (!StringUtils.isEmpty(s.toString()) && AddguojiPassenger.passengerType(s.toString(), ((InterFlightScheduled)((InterFlightSegment)this.activity.flightSegmentResult.getFlightSegments().get(0)).getScheduledList().get(0)).getFromDate().substring(0, 10)) != 2) {
            ToastUtils.show(this.activity.mActivity, "sorry，目前国际机票只支持成人，请重新选择乘客");
            this.passengerView.tvDate.setText("");
        }
    }
}
