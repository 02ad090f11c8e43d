/*
 * Click handler for the third change option, following the same order as the other option
 * handlers: status switch, then mode "RESCHEDULE_UPGRADE" and the mChangeUpdate3 image, then
 * switchChangeMode.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.army.R;

class ActivityGuoneiChangeTicketClosure4 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;

    ActivityGuoneiChangeTicketClosure4( final ActivityGuoneiChangeTicket activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // 切换状态
        activity.switchChangeUpdateStatus();
        activity.mChangeMode = "RESCHEDULE_UPGRADE";// 变更类型为改期升舱
        activity.mChangeUpdate3.setImageResource( R.drawable.xuanzhongyuanjiaojuxing );
        // 加载界面
        activity.switchChangeMode();
    }

}
