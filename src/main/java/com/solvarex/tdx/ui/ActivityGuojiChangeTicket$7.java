/*
 * Date-picker callback for a segment's departure. It splits the chosen "date time" text at spaces
 * and writes the first part to setDepartmentDate and the second to setDepartmentTime on the
 * captured FlightSegmentInfo.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.widget.DateSelectTextView;

class ActivityGuojiChangeTicket$7 implements DateSelectTextView.OnTimeSelected {
    final ActivityGuojiChangeTicket this$0;
    final FlightSegmentInfo val$flightSegmentInfo;

    ActivityGuojiChangeTicket$7(ActivityGuojiChangeTicket activity, FlightSegmentInfo flightSegmentInfo) {
        this.this$0 = activity;
        this.val$flightSegmentInfo = flightSegmentInfo;
    }

    public void callbak(String dateTime) {
        LogUtils.e("时间： ", dateTime);
        // The text must contain a space. Without one, split returns a single element and reading
        // index 1 throws ArrayIndexOutOfBoundsException.
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];
        this.val$flightSegmentInfo.setDepartmentDate(date);
        this.val$flightSegmentInfo.setDepartmentTime(time);
    }
}
