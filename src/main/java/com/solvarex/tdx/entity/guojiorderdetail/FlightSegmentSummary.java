/*
 * Groups the flight legs of an order into two lists, flightSegmentPart and origFlightSegmentPart,
 * each holding FlightSegmentInfo items. The accessors return the stored lists themselves, so a
 * caller that changes a list changes this summary too.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class FlightSegmentSummary implements Serializable {

	private static final long serialVersionUID = -1779172261768742394L;
	@Expose
	private List<FlightSegmentInfo> flightSegmentPart;
	@Expose
	private List<FlightSegmentInfo> origFlightSegmentPart;
	//往返
	private String trip;

	public List<FlightSegmentInfo> getFlightSegmentPart() {
		return flightSegmentPart;
	}
	
	public List<FlightSegmentInfo> getOrigFlightSegmentPart() {
		return origFlightSegmentPart;
	}
	
	public String getTrip() {
		return trip;
	}

	public void setFlightSegmentPart(List<FlightSegmentInfo> flightSegmentPart) {
		this.flightSegmentPart = flightSegmentPart;
	}

	public void setOrigFlightSegmentPart(
			List<FlightSegmentInfo> origFlightSegmentPart) {
		this.origFlightSegmentPart = origFlightSegmentPart;
	}

	public void setTrip(String trip) {
		this.trip = trip;
	}
	
}
