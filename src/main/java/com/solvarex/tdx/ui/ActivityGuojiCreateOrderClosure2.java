/*
 * Opens ActivityBaoxianChoosePassenger and tells it how many passenger forms are still blank. The
 * result returns under request code 113.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;

class ActivityGuojiCreateOrderClosure2 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    
    ActivityGuojiCreateOrderClosure2(final ActivityGuojiCreateOrder activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        // count the passenger forms that are still empty
        int mPersonNum = this.activity.mPassengerContainer.getChildCount();
        for (int i = 0; i < this.activity.mPassengerContainer.getChildCount(); ++i) {
            final GuojiPassengerView passengerView = new GuojiPassengerView(this.activity.mPassengerContainer.getChildAt(i));
            if (!AddguojiPassenger.isNull(passengerView.etName, passengerView.etIDNum, passengerView.etPhone, passengerView.tvNation)) {
                --mPersonNum;
            }
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("mPersonNum", mPersonNum);
        bundle.putString("activity", "GuijiCreateOrder");
        final Intent intent = new Intent(this.activity.mActivity, ActivityBaoxianChoosePassenger.class);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 113);
    }
}
