/*
 * Checks one passenger's name when its field loses focus and warns with a toast. Nothing is
 * cleared or blocked, so the submit click handler in ActivityGuojiCreateOrderClosure3 repeats
 * these checks.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiCreateOrderClosure7 implements View.OnFocusChangeListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure7(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus) {
            // At most one toast appears. The space check runs first, and the format rule runs only
            // when no space was found, using the same pattern as the submit check.
            if (AddguojiPassenger.isSpace(this.passengerView.etName)) {
                ToastUtils.show(this.activity.mActivity, "姓名输入有空格，请去掉空格");
            }
            else if (!this.passengerView.etName.getText().toString().matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")) {
                ToastUtils.show(this.activity.mActivity, "姓名格式错误");
            }
        }
    }
}
