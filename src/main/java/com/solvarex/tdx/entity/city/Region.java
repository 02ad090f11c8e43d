/*
 * Holds one region record as three plain strings: continent, regionCode and regionName.
 */
package com.solvarex.tdx.entity.city;

import java.io.Serializable;

public class Region implements Serializable {

	/**
	 * 城市洲域名称
	 */
	private String continent;

	/**
	 * 城市洲域code
	 */
	private String regionCode;

	/**
	 * 城市洲域名称
	 */
	private String regionName;

	public String getContinent() {
		return continent;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setContinent(String continent) {
		this.continent = continent;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

}
