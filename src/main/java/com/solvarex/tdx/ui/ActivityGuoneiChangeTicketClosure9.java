/*
 * Date callback for one flight segment: the chosen date-time string is cut at its first space and
 * the part before it becomes the segment's department date.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.widget.DateSelectTextView;

class ActivityGuoneiChangeTicketClosure9 implements DateSelectTextView.OnTimeSelected
{
    final ActivityGuoneiChangeTicket activity;
    final FlightSegmentInfo flightSegmentInfo;

    ActivityGuoneiChangeTicketClosure9( final ActivityGuoneiChangeTicket activity,
        final FlightSegmentInfo flightSegmentInfo )
    {
        this.activity = activity;
        this.flightSegmentInfo = flightSegmentInfo;
    }

    @Override
    public void callbak( String datetime )
    {
        // A string without a space is stored whole, since split then returns the entire string as
        // element 0.
        String date = datetime.split( " " )[0];
        flightSegmentInfo.setDepartmentDate( date );
    }

}
