/*
 * Submit button handler that calls submitChangeTicketAction only when
 * OnSingleClick.isSingleClick() returns false, so every click passes through that check first.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.OnSingleClick;

class ActivityGuoneiChangeTicketClosure5 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;

    ActivityGuoneiChangeTicketClosure5( final ActivityGuoneiChangeTicket activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        if( !OnSingleClick.isSingleClick() )
        {
            activity.submitChangeTicketAction();
        }
    }

}
