/*
 * Date-picker callback for a segment's arrival. It splits the chosen "date time" text at spaces
 * and writes the two parts to setArrivalDate and setArrivalTime. Like the departure callback, it
 * needs a space in the text or index 1 fails.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.widget.DateSelectTextView;

class ActivityGuojiChangeTicket$8 implements DateSelectTextView.OnTimeSelected {
    final ActivityGuojiChangeTicket this$0;
    final FlightSegmentInfo val$flightSegmentInfo;

    ActivityGuojiChangeTicket$8(ActivityGuojiChangeTicket activity, FlightSegmentInfo flightSegmentInfo) {
        this.this$0 = activity;
        this.val$flightSegmentInfo = flightSegmentInfo;
    }

    public void callbak(String dateTime) {
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];
        this.val$flightSegmentInfo.setArrivalDate(date);
        this.val$flightSegmentInfo.setArrivalTime(time);
    }
}
