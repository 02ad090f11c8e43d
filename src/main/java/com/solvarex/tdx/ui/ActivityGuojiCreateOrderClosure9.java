/*
 * Checks one passenger's ID number when its field loses focus. It reports at most one problem with
 * a toast and leaves the entry unchanged.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiCreateOrderClosure9 implements View.OnFocusChangeListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure9(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus) {
            if (AddguojiPassenger.isSpace(this.passengerView.etIDNum)) {
                ToastUtils.show(this.activity.mActivity, "证件号码输入有空格，请去掉空格");
            }
            else if (!this.passengerView.etIDNum.getText().toString().trim().matches("^[A-Za-z0-9]+$")) {
                ToastUtils.show(this.activity.mActivity, "证件号码包含非法字符");
            }
            else if (StringUtils.isEquals("护照", this.passengerView.tvCertificate.getText().toString()) && this.passengerView.etIDNum.getText().toString().length() > 15) {
                ToastUtils.show(this.activity.mActivity, "证件号码不能大于15位");
            }
        }
    }
}
