/*
 * Click handler for the "RESCHEDULE_UPGRADE" change mode: it calls switchChangeUpdateStatus,
 * stores the mode, shows mChangeUpdate3 with the selected drawable, then calls switchChangeMode
 * once mChangeMode already holds the new value.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityGuojiChangeTicket$4 implements View.OnClickListener {
    final ActivityGuojiChangeTicket this$0;

    ActivityGuojiChangeTicket$4(ActivityGuojiChangeTicket activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        this.this$0.switchChangeUpdateStatus();
        this.this$0.mChangeMode = "RESCHEDULE_UPGRADE";
        this.this$0.mChangeUpdate3.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
        this.this$0.switchChangeMode();
    }
}
