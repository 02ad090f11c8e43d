package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiReturnTicketClosure8 implements View.OnClickListener {
        ActivityGuoneiReturnTicketClosure8(ActivityGuoneiReturnTicket ticket, ImageView selectFlight, FlightSegmentInfo flightSegmentInfo) {
            this.this$0 = ticket;
            this.val$selectFlight = selectFlight;
            this.val$flightSegmentInfo = flightSegmentInfo;
        }

        public void onClick(View view) {
            if(StringUtils.isEquals("notSelect", this.val$selectFlight.getTag().toString())) {
                this.val$selectFlight.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
                this.val$selectFlight.setTag("select");
                if(!("=" + this.this$0.mSelectFlight).contains("=" + this.val$flightSegmentInfo.getFlightNo() + "=")) {
                    this.this$0.mSelectFlight = this.this$0.mSelectFlight + this.val$flightSegmentInfo.getFlightNo() + "=";
                }
            } else {
                this.val$selectFlight.setImageResource(R.drawable.weixuanjuanjiaojuxing);
                this.val$selectFlight.setTag("notSelect");
                if(("=" + this.this$0.mSelectFlight).contains("=" + this.val$flightSegmentInfo.getFlightNo() + "=")) {
                    this.this$0.mSelectFlight = ("=" + this.this$0.mSelectFlight).replace("=" + this.val$flightSegmentInfo.getFlightNo() + "=", "=").substring(1);
                }
            }

        }

    final /* synthetic */ ActivityGuoneiReturnTicket this$0;
    final /* synthetic */ FlightSegmentInfo val$flightSegmentInfo;
    final /* synthetic */ ImageView val$selectFlight;
}
