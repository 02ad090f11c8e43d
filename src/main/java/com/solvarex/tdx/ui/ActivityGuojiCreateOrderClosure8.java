/*
 * Checks one passenger's phone number when its field loses focus. It warns with a toast but leaves
 * the text as typed.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiCreateOrderClosure8 implements View.OnFocusChangeListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure8(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus) {
            if (AddguojiPassenger.isSpace(this.passengerView.etPhone)) {
                ToastUtils.show(this.activity.mActivity, "手机号码输入有空格，请去掉空格");
            }
            else if (this.passengerView.etPhone.length() != 11) {
                ToastUtils.show(this.activity.mActivity, "手机号码必须为11位，请重新填写");
            }
        }
    }
}
