/*
 * Holds one stopover: the airport code, its Chinese name and the stop time, all kept as unparsed
 * strings with no checks.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

public class InterStopOver implements Serializable {
	// 经停三字码
	private String stopAirport;
	// 经停机场先汉字
	private String stopAirportCN;
	// 经停时间
	private String stopTime;

	public String getStopAirport() {
		return stopAirport;
	}

	public void setStopAirport(String stopAirport) {
		this.stopAirport = stopAirport;
	}

	public String getStopAirportCN() {
		return stopAirportCN;
	}

	public void setStopAirportCN(String stopAirportCN) {
		this.stopAirportCN = stopAirportCN;
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}
}
