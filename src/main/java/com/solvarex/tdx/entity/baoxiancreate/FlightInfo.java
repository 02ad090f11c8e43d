/*
 * Pairs a first trip number with its take-off time, both as unparsed strings, for an
 * exposure-filtering Gson to write as a nested object.
 */
package com.solvarex.tdx.entity.baoxiancreate;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FlightInfo implements Serializable {
	@Expose
	private String firstTripNo;
	@Expose
	private String firstTripTakeOffTime;
	/**
	 * Both arguments are strings stored without checks, so swapping them still compiles.
	 */
	public FlightInfo(String firstTripNo, String firstTripTakeOffTime) {
		super();
		this.firstTripNo = firstTripNo;
		this.firstTripTakeOffTime = firstTripTakeOffTime;
	}
	public String getFirstTripNo() {
		return firstTripNo;
	}
	public String getFirstTripTakeOffTime() {
		return firstTripTakeOffTime;
	}
	public void setFirstTripNo(String firstTripNo) {
		this.firstTripNo = firstTripNo;
	}
	public void setFirstTripTakeOffTime(String firstTripTakeOffTime) {
		this.firstTripTakeOffTime = firstTripTakeOffTime;
	}
	
	
}
