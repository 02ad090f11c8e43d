/*
 * Submits the order after a repeat-click guard. It checks every passenger row in
 * mPassengerContainer in order and stops at the first rule a row breaks, showing one toast.
 * activity.createOrder is called only when no row fails.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.util.OnSingleClick;
import com.solvarex.tdx.util.ToastUtils;

class ActivityGuojiCreateOrderClosure3 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    
    ActivityGuojiCreateOrderClosure3(final ActivityGuojiCreateOrder activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        // When isSingleClick returns true, the click is dropped without a toast.
        if (OnSingleClick.isSingleClick()) {
            return;
        }
        // validate every passenger; the order is created only if the loop runs through
        int i;
        for (i = 0; i < this.activity.mPassengerContainer.getChildCount(); ++i) {
            final GuojiPassengerView passengerView = new GuojiPassengerView(this.activity.mPassengerContainer.getChildAt(i));
            if (AddguojiPassenger.isOneNull(passengerView.etName, passengerView.etIDNum, passengerView.tvDate, passengerView.etPhone, passengerView.tvDataValid, passengerView.tvNation, passengerView.tvCertificate)) {
                ToastUtils.show(this.activity.mActivity, "请填全信息！");
                break;
            }
            if (AddguojiPassenger.isSpace(passengerView.etName, passengerView.etIDNum, passengerView.tvDate, passengerView.etPhone, passengerView.tvDataValid, passengerView.tvNation, passengerView.tvCertificate)) {
                ToastUtils.show(this.activity.mActivity, "输入信息有空格，请再检查");
                break;
            }
            // The name must be letters, a slash, a letter, then any characters, matched against
            // the whole text. ZHANG/SAN passes; ZHANG SAN and /SAN fail.
            if (!passengerView.etName.getText().toString().matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")) {
                ToastUtils.show(this.activity.mActivity, "姓名格式错误");
                break;
            }
            if (!passengerView.etIDNum.getText().toString().matches("^[A-Za-z0-9]+$")) {
                ToastUtils.show(this.activity.mActivity, "证件号码包含非法字符");
                break;
            }
            // The 15-character limit on the ID number applies only when the certificate text is
            // the passport label.
            if (passengerView.tvCertificate.getText().toString().equals("护照") && passengerView.etIDNum.getText().toString().length() > 15) {
                ToastUtils.show(this.activity.mActivity, "证件号码大于15位");
                break;
            }
            if (passengerView.etPhone.length() != 11) {
                ToastUtils.show(this.activity.mActivity, "手机号码必须为11位，请重新填写");
                break;
            }
        }
        // A break leaves i below the row count, so only a full pass reaches createOrder. With no
        // rows the loop never runs, and createOrder is still called.
        if (i >= this.activity.mPassengerContainer.getChildCount()) {
            this.activity.createOrder();
        }
    }
}
