package com.solvarex.tdx.ui;

import android.content.DialogInterface;
import android.view.View;

//出生日期选择：确定，未成年时显示投保人
class ActivityBaoxianOrderClosure10x2 implements DialogInterface.OnClickListener {
    final ActivityBaoxianOrderClosure10 closure;

    ActivityBaoxianOrderClosure10x2(ActivityBaoxianOrderClosure10 closure) {
        this.closure = closure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wheel's current value is taken as confirmed, even if the user never scrolled it.
        String date = closure.order.wheelMain.getTime();
        closure.mTvDate.setText(date);

        // An adult needs no separate policyholder, so those fields are emptied before the section
        // is hidden. A minor makes the section visible.
        if (closure.order.isAdult(date)) {
            closure.mEtNameToubao.setText("");
            closure.mEtIDNumToubao.setText("");
            closure.mEtPhoneToubao.setText("");
            closure.mTvDateToubao.setText("");

            closure.mLayoutToubao.setVisibility(View.GONE);
        } else {
            closure.mLayoutToubao.setVisibility(View.VISIBLE);
        }
    }
}
