/*
 * Toggles the selection of one flight segment. The ImageView's tag ("select" or "notSelect") holds
 * the state, and each click flips the drawable and the tag. It also adds or removes that segment's
 * flight number in the activity's shared mSelectFlight string.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuoneiInvalidTicket$8 implements View.OnClickListener
{
	final ActivityGuoneiInvalidTicket this$0;
	final ImageView val$selectFlight;
	final FlightSegmentInfo val$flightSegmentInfo;

	ActivityGuoneiInvalidTicket$8(ActivityGuoneiInvalidTicket activityguoneiinvalidticket, ImageView imageview, FlightSegmentInfo flightsegmentinfo)
	{
		this$0 = activityguoneiinvalidticket;
		val$selectFlight = imageview;
		val$flightSegmentInfo = flightsegmentinfo;
	}

	/**
	 * The ImageView's tag must be set before the first click, because getTag().toString() is
	 * called without a null check.
	 */
	public void onClick(View view)
	{
		// selected flight numbers are kept as "flightNo=" entries in one string
		if(StringUtils.isEquals("notSelect", val$selectFlight.getTag().toString()))
		{
			val$selectFlight.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
			val$selectFlight.setTag("select");
			// Appending only when the number is absent avoids duplicate entries; for example, ""
			// becomes "CA123=" the first time CA123 is selected.
			if(!this$0.mSelectFlight.contains(val$flightSegmentInfo.getFlightNo()))
				this$0.mSelectFlight = (new StringBuilder()).append(this$0.mSelectFlight).append(val$flightSegmentInfo.getFlightNo()).append("=").toString();
		} else
		{
			val$selectFlight.setImageResource(R.drawable.weixuanjuanjiaojuxing);
			val$selectFlight.setTag("notSelect");
			// replaceAll removes every "flightNo=" occurrence, and its argument is read as a
			// regex; for example, "CA123=MU456=" becomes "MU456=" when CA123 is deselected.
			if(this$0.mSelectFlight.contains(val$flightSegmentInfo.getFlightNo()))
				this$0.mSelectFlight = this$0.mSelectFlight.replaceAll((new StringBuilder()).append(val$flightSegmentInfo.getFlightNo()).append("=").toString(), "");
		}
	}
}
