/*
 * Click handler that empties the class-code EditText given to its constructor, setting its text to
 * "" on every click.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.EditText;

class ActivityGuoneiChangeTicketClosure8 implements View.OnClickListener
{
    final ActivityGuoneiChangeTicket activity;
    final EditText etClassCode;

    ActivityGuoneiChangeTicketClosure8( final ActivityGuoneiChangeTicket activity, final EditText etClassCode )
    {
        this.activity = activity;
        this.etClassCode = etClassCode;
    }

    @Override
    public void onClick( View v )
    {
        etClassCode.setText( "" );
    }

}
