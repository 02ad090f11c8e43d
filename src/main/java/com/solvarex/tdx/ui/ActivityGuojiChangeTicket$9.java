/*
 * Clear-button handler that empties the captured flight-number EditText on every click. No other
 * field or activity state is changed.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.EditText;

class ActivityGuojiChangeTicket$9 implements View.OnClickListener {
    final ActivityGuojiChangeTicket this$0;
    final EditText val$etFlightNo;

    ActivityGuojiChangeTicket$9(ActivityGuojiChangeTicket activity, EditText etFlightNo) {
        this.this$0 = activity;
        this.val$etFlightNo = etFlightNo;
    }

    public void onClick(View view) {
        this.val$etFlightNo.setText("");
    }
}
