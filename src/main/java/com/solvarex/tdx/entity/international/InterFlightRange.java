/*
 * One leg of a flight search, held in InterFlightSearchRequest's list: from and to city values
 * plus a departure date, all strings with no format check.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

public class InterFlightRange implements Serializable{

	private String fromDate;
	private String fromCityCN;
	private String toCityCN;

	public InterFlightRange(){}
	
	/**
	 * Arguments run from city, to city, then date, and the date goes into fromDate.
	 */
	public InterFlightRange(String fromCityCN, String toCityCN, String date) {
		this.fromCityCN = fromCityCN;
		this.toCityCN = toCityCN;
		this.fromDate = date;

	}

	public String getFromCityCN() {
		return fromCityCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public void setFromCityCN(String fromCity) {
		this.fromCityCN = fromCity;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToCityCN(String toCity) {
		this.toCityCN = toCity;
	}

}
