/*
 * Toggles a flight segment's selection icon and keeps the activity's mSelectFlight string in step
 * with it. That string holds flight numbers, each followed by "=". The image view's tag holds the
 * current state.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiReturnTicketClosure8 implements View.OnClickListener {
        ActivityGuoneiReturnTicketClosure8(ActivityGuoneiReturnTicket ticket, ImageView selectFlight, FlightSegmentInfo flightSegmentInfo) {
            this.activity = ticket;
            this.selectFlight = selectFlight;
            this.flightSegmentInfo = flightSegmentInfo;
        }

        public void onClick(View view) {
            // The tag must be set before the first click, or toString throws. Any tag other than
            // notSelect is treated as selected.
            if(StringUtils.isEquals("notSelect", this.selectFlight.getTag().toString())) {
                this.selectFlight.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
                this.selectFlight.setTag("select");
                // The added "=" prefix forces whole-number matches. With mSelectFlight
                // "AB12=AB1=", the check looks for "=AB1=" in "=AB12=AB1=", so only the exact
                // entry matches and no duplicate is appended.
                if(!("=" + this.activity.mSelectFlight).contains("=" + this.flightSegmentInfo.getFlightNo() + "=")) {
                    this.activity.mSelectFlight = this.activity.mSelectFlight + this.flightSegmentInfo.getFlightNo() + "=";
                }
            } else {
                this.selectFlight.setImageResource(R.drawable.weixuanjuanjiaojuxing);
                this.selectFlight.setTag("notSelect");
                if(("=" + this.activity.mSelectFlight).contains("=" + this.flightSegmentInfo.getFlightNo() + "=")) {
                    // Removing "=AB1=" from "=AB12=AB1=" leaves "=AB12=". substring(1) then drops
                    // the temporary prefix, giving "AB12=".
                    this.activity.mSelectFlight = ("=" + this.activity.mSelectFlight).replace("=" + this.flightSegmentInfo.getFlightNo() + "=", "=").substring(1);
                }
            }

        }

    final ActivityGuoneiReturnTicket activity;
    final FlightSegmentInfo flightSegmentInfo;
    final ImageView selectFlight;
}
