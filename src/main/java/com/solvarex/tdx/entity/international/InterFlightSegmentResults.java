/*
 * Wraps the list of policy results from one query, with the field name flightSegmentResult used as
 * the serialized key.
 */
package com.solvarex.tdx.entity.international;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class InterFlightSegmentResults implements Serializable {

	@Expose
	private List<InterFlightSegmentResult> flightSegmentResult;

	public List<InterFlightSegmentResult> getSegmentResults() {
		return flightSegmentResult;
	}

	/**
	 * Stores the passed list by reference, null included.
	 */
	public void setSegmentResults(List<InterFlightSegmentResult> map) {
		this.flightSegmentResult = map;
	}

}
