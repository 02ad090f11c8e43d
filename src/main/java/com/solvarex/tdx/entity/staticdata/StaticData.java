/*
 * Describes one city by its code, its name and a list of Pair district entries, all @Expose for
 * Gson; StaticDataResponse and StaticDataRoot each carry a list of these.
 */
package com.solvarex.tdx.entity.staticdata;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class StaticData implements Serializable {

	@Expose
	private String cityCode;

	@Expose
	private String cityName;

	@Expose
	private List<Pair> districts;

	// <CityCode>...</CityCode>
	// <CityName>...</CityName>
	// <Districts>
	// <Pair>...</Pair>
	// </Districts>
	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public List<Pair> getDistricts() {
		return districts;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Stores the list reference as given; null and empty lists are both kept as passed.
	 */
	public void setDistricts(List<Pair> districts) {
		this.districts = districts;
	}
}
