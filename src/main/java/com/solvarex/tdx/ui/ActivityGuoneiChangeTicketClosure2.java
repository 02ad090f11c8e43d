/*
 * Click handler for the first change option: it calls switchChangeUpdateStatus, records mode
 * "UPGRADE", marks mChangeUpdate1 as chosen, then calls switchChangeMode.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityGuoneiChangeTicketClosure2 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;

    ActivityGuoneiChangeTicketClosure2( final ActivityGuoneiChangeTicket activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // 切换状态
        activity.switchChangeUpdateStatus();
        // Assigned before switchChangeMode runs, so the new mode is already in place during that
        // call.
        activity.mChangeMode = "UPGRADE";
        activity.mChangeUpdate1.setImageResource( R.drawable.xuanzhongyuanjiaojuxing );
        // 加载界面
        activity.switchChangeMode();
    }

}
