/*
 * Passes clicks on a passenger form's certificate field to AddguojiPassenger.showCertificate,
 * along with that form's tvCertificate and mActivity. The submit check and the ID-number focus
 * check compare the text left in tvCertificate with the passport label.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;

class ActivityGuojiCreateOrderClosure5 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure5(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    public void onClick(final View v) {
        AddguojiPassenger.showCertificate(this.passengerView.tvCertificate, this.activity.mActivity);
    }
}
