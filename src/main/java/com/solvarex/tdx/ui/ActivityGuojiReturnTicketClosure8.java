/*
 * Toggles one flight segment's selection checkbox image. It keeps the activity's shared
 * mSelectFlight string in step, where each selected flight number is followed by "=". The image
 * view's tag, "select" or "notSelect", holds the current state and must be set before the first
 * click.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiReturnTicketClosure8 implements View.OnClickListener {
    final ActivityGuojiReturnTicket activity;
    final ImageView selectFlight;
    final FlightSegmentInfo flightSegmentInfo;

    ActivityGuojiReturnTicketClosure8(ActivityGuojiReturnTicket activity2, ImageView imageView, FlightSegmentInfo flightSegmentInfo2) {
        this.activity = activity2;
        this.selectFlight = imageView;
        this.flightSegmentInfo = flightSegmentInfo2;
    }

    public void onClick(View v) {
        if (StringUtils.isEquals("notSelect", selectFlight.getTag().toString())) {
            selectFlight.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            selectFlight.setTag("select");
            // Prefixing "=" makes the match exact: "=A1=B2=" contains "=B2=" but not "=B=". This
            // keeps a number from being added twice.
            if (!("=" + activity.mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
                activity.mSelectFlight += flightSegmentInfo.getFlightNo() + "=";
            }
        } else {
            selectFlight.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            selectFlight.setTag("notSelect");
            if (("=" + activity.mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
                // Example: "A1=B2=" becomes "=A1=B2=". Removing B2 gives "=A1=", and substring(1)
                // drops the added prefix, leaving "A1=".
                activity.mSelectFlight = ("=" + activity.mSelectFlight).replace("=" + flightSegmentInfo.getFlightNo() + "=", "=").substring(1);
            }
        }
    }
}
