package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightSearchResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<AppFlightSegmentResult> flightSegmentResult;

	public List<AppFlightSegmentResult> getFlightSegmentResult() {
		return flightSegmentResult;
	}

	public void setFlightSegmentResult(
			List<AppFlightSegmentResult> flightSegmentResult) {
		this.flightSegmentResult = flightSegmentResult;
	}
}
