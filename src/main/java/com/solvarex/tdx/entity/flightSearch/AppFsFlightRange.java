/*
 * Describes one leg of a flight search: the departure city, the departure date and the arrival
 * city, all kept as plain strings.
 */
package com.solvarex.tdx.entity.flightSearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFsFlightRange implements Serializable {
	/**
	 * A fixed id keeps earlier serialized legs readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1534319627590814794L;

	@Expose // 出发城市
	private String fromCityCN;

	/**
	 * No date format is checked here; the string is stored exactly as set.
	 */
	@Expose // 出发日期
	private String fromDate;

	@Expose
	// 到达城市
	private String toCityCN;

	public String getFromCityCN() {
		return fromCityCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public void setFromCityCN(String fromCityCN) {
		this.fromCityCN = fromCityCN;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToCityCN(String toCityCN) {
		this.toCityCN = toCityCN;
	}
}
