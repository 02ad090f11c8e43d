/*
 * Holds the flight data of an order as two text fields that Gson reads and writes through the
 * @Expose marks; the getters and setters only copy values in and out, with no parsing.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FlightInfo implements Serializable{

	private static final long serialVersionUID = -4121967459107851536L;
	
	@Expose
	private String firstTripNo;
	@Expose
	private String firstTripTakeOffTime;
	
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
