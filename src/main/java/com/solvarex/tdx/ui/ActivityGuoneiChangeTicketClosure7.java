/*
 * Click handler that empties the flight-number EditText given to its constructor, setting its text
 * to "" on every click.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.EditText;

class ActivityGuoneiChangeTicketClosure7 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;
    final EditText etFlightNo;

    ActivityGuoneiChangeTicketClosure7( final ActivityGuoneiChangeTicket activity, final EditText etFlightNo )
    {
        this.activity = activity;
        this.etFlightNo = etFlightNo;
    }

    @Override
    public void onClick( View v )
    {
        etFlightNo.setText( "" );
    }

}
