/*
 * Toggles the check mark on one flight segment row and keeps the activity's mSelectFlight in step
 * with it, a string of flight numbers each followed by '=' such as "CA1=MU2=".
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiInvalidTicketClosure8 implements
        View.OnClickListener {
    final ActivityGuojiInvalidTicket activity;
    final ImageView selectFlight;
    final FlightSegmentInfo flightSegmentInfo;

    ActivityGuojiInvalidTicketClosure8(
            ActivityGuojiInvalidTicket activity, ImageView i, FlightSegmentInfo segmentInfo) {
        this.activity = activity;
        selectFlight = i;
        flightSegmentInfo = segmentInfo;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEquals("notSelect", selectFlight.getTag().toString())) {
            selectFlight.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            selectFlight.setTag("select");
            // Prefixing '=' lets the first entry match and stops partial matches, so CA1 is not
            // found inside "XCA1=". A number that is already present is not added twice.
            if (!("=" + activity.mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
                activity.mSelectFlight = activity.mSelectFlight + flightSegmentInfo.getFlightNo() + "=";
            }
        } else {
            selectFlight.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            selectFlight.setTag("notSelect");
            if (("=" + activity.mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
                // Example: removing MU2 from "CA1=MU2=" gives "=CA1=MU2=", then "=CA1=" after the
                // replace, then "CA1=" once the added '=' is dropped.
                activity.mSelectFlight = ("=" + activity.mSelectFlight).replace("=" + flightSegmentInfo.getFlightNo()
                        + "=", "=").substring(1);
            }
        }

    }
}
