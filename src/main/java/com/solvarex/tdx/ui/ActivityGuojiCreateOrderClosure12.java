/*
 * Opens ActivityChooseNation for one passenger form and passes it the form's current nationality
 * tag. The choice comes back through the activity's result handling under request code 114.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.view.View;

import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;

class ActivityGuojiCreateOrderClosure12 implements View.OnClickListener {
    final ActivityGuojiCreateOrder activity;
    final GuojiPassengerView passengerView;
    
    ActivityGuojiCreateOrderClosure12(final ActivityGuojiCreateOrder activity, final GuojiPassengerView passengerView) {
        this.activity = activity;
        this.passengerView = passengerView;
    }
    
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity.mActivity, ActivityChooseNation.class);
        // Concatenating with an empty string turns a null tag into the text null instead of
        // failing.
        intent.putExtra("nationNum", this.passengerView.tvNation.getTag() + "");
        this.activity.startActivityForResult(intent, 114);
    }
}
