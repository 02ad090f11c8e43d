/*
 * Click handler for one passenger's selection icon. Each click flips the icon image and its tag
 * between "notSelect" and "select", and adds or removes that passenger's document number in the
 * activity's shared mSelectPassenger string, where each selected number is followed by "=".
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiChangeTicketClosure15 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;
    final ImageView selectPassenger;
    final TicketInfo ticketInfo;

    ActivityGuoneiChangeTicketClosure15( final ActivityGuoneiChangeTicket activity, final ImageView selectPassenger, final TicketInfo ticketInfo )
    {
        this.activity = activity;
        this.selectPassenger = selectPassenger;
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void onClick( View v )
    {
        // The tag must already be set, since getTag().toString() is called on it; any tag other
        // than "notSelect" takes the deselect branch.
        if( StringUtils.isEquals( "notSelect" , selectPassenger.getTag().toString() ) )//选择
        {
            selectPassenger.setImageResource( R.drawable.xuanzhongyuanjiaojuxing );
            selectPassenger.setTag( "select" );
            if( !( activity.mSelectPassenger.contains( ticketInfo.getDocumentNo() ) ) )//选中此人，就把此人的证件号加入到已选乘机人中
            {
                // Example: "" becomes "A1=" when passenger A1 is selected, and deselecting A1
                // later strips "A1=" again.
                activity.mSelectPassenger = activity.mSelectPassenger + ticketInfo.getDocumentNo() + "=";
            }
        }
        else//不选择
        {
        	selectPassenger.setImageResource( R.drawable.weixuanjuanjiaojuxing );
            selectPassenger.setTag( "notSelect" );
            if( activity.mSelectPassenger.contains( ticketInfo.getDocumentNo() ) )//取消选中此人，就把此人的证件号从已选乘机人中移除
            {
               activity.mSelectPassenger = activity.mSelectPassenger.replaceAll( ticketInfo.getDocumentNo()+"=", "" );
            }
            
        }
    }

}
