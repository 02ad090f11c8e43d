/*
 * Holds a list of InterFlightSegmentResults; getFlightSegmentResultses and setResultses read and
 * write that same field.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class InterFlightSearchResponse implements Serializable{

	private List<InterFlightSegmentResults> flightSegmentResults;

	public List<InterFlightSegmentResults> getFlightSegmentResultses() {
		return flightSegmentResults;
	}

	public void setResultses(List<InterFlightSegmentResults> resultses) {
		this.flightSegmentResults = resultses;
	}
	
}
