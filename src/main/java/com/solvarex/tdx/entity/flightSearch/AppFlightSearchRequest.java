/*
 * Carries a flight search as a list of AppFsFlightRange legs. The setter stores the caller's own
 * list, so later changes to that list show here too.
 */
package com.solvarex.tdx.entity.flightSearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightSearchRequest implements Serializable{
	private static final long serialVersionUID = -4363878518087616207L;

	@Expose
	private List<AppFsFlightRange> flightRange;

	public List<AppFsFlightRange> getFlightRange() {
		return flightRange;
	}

	public void setFlightRange(List<AppFsFlightRange> flightRange) {
		this.flightRange = flightRange;
	}

}
