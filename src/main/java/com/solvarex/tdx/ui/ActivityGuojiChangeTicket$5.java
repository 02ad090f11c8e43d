/*
 * Submit-button handler that calls submitChangeTicketAction only when
 * OnSingleClick.isSingleClick() returns false. When that check returns true, the tap does nothing.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.OnSingleClick;

class ActivityGuojiChangeTicket$5 implements View.OnClickListener {
    final ActivityGuojiChangeTicket this$0;

    ActivityGuojiChangeTicket$5(ActivityGuojiChangeTicket activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        if(!OnSingleClick.isSingleClick()) {
            this.this$0.submitChangeTicketAction();
        }
    }
}
