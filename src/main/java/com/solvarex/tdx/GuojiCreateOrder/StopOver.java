/*
 * Serializable record of one stopover: the airport and the time spent there, both kept as unparsed
 * strings.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;

/**
 * Hides the missing-serialVersionUID warning, so the default computed ID applies.
 */
@SuppressWarnings("serial")
public class StopOver implements Serializable{
      private String stopAirport;
      private String  stopTime;
	public String getStopAirport() {
		return stopAirport;
	}
	public String getStopTime() {
		return stopTime;
	}
	public void setStopAirport(String stopAirport) {
		this.stopAirport = stopAirport;
	}
	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}
	
	
}
