/*
 * Click handler for the second change option. It calls switchChangeUpdateStatus first, then stores
 * mode "RESCHEDULE" and marks mChangeUpdate2 chosen, and only after both steps calls
 * switchChangeMode.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityGuoneiChangeTicketClosure3 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;

    ActivityGuoneiChangeTicketClosure3( final ActivityGuoneiChangeTicket activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.switchChangeUpdateStatus();
        activity.mChangeMode = "RESCHEDULE";
        activity.mChangeUpdate2.setImageResource( R.drawable.xuanzhongyuanjiaojuxing );
        activity.switchChangeMode();
    }

}
