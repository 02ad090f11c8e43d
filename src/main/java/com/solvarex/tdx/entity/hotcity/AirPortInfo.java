/*
 * Serializable pair of an airport code and name. It can be built empty and filled by setters, or
 * filled in one step by the two-argument constructor; DomesticCitieyInfo holds a list of these.
 */
package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;

/**
 * 国内城市飞机场信息
 */
public class AirPortInfo implements Serializable {
	private String airPortCode;//飞机场code
	private String airPortName;//飞机场名字

	/**
	 * Leaves both fields null until the setters run.
	 */
	public AirPortInfo() {
	}

	public AirPortInfo(String airPortCode, String airPortName) {
		this.airPortCode = airPortCode;
		this.airPortName = airPortName;
	}

	public String getAirPortCode() {
		return airPortCode;
	}

	public String getAirPortName() {
		return airPortName;
	}

	public void setAirPortCode(String airPortCode) {
		this.airPortCode = airPortCode;
	}

	public void setAirPortName(String airPortName) {
		this.airPortName = airPortName;
	}
}
