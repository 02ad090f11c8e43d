/*
 * Builds a flight search query from a range type, a direct-only flag, a list of InterFlightRange
 * legs and an optional cabin rank string.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class InterFlightSearchRequest implements Serializable {

	private FlightRangeTypeEnum flightRangeType;
	private boolean direct;
	private List<InterFlightRange> flightRange;
	/**
	 * cabinRank is a plain String rather than a CabinRankEnum, and the three-argument constructor
	 * leaves it null.
	 */
	private String cabinRank;

	public InterFlightSearchRequest() {
	}

	/**
	 * Takes the range type, the direct flag and the legs in that order; the list reference is
	 * stored as given.
	 */
	public InterFlightSearchRequest(FlightRangeTypeEnum type, boolean direct, List<InterFlightRange> flightRange){
		this.flightRangeType = type;
		this.direct = direct;
		this.flightRange = flightRange;
	}

	public String getCabinRank() {
		return cabinRank;
	}

	/**
	 * The accessors are named FlightRangeTypeEnum and FlightRanges, unlike the fields
	 * flightRangeType and flightRange, so bean tools see the properties under the accessor names.
	 */
	public FlightRangeTypeEnum getFlightRangeTypeEnum() {
		return flightRangeType;
	}

	public List<InterFlightRange> getFlightRanges() {
		return flightRange;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public void setFlightRangeTypeEnum(FlightRangeTypeEnum flightRangeType) {
		this.flightRangeType = flightRangeType;
	}

	public void setFlightRanges(List<InterFlightRange> flightRange) {
		this.flightRange = flightRange;
	}

}
