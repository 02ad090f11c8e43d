/*
 * Groups hot hotels under one city, given by its code and name; the hotel list reference is stored
 * and returned as is, so changes made through getHotHotels() show in this group.
 */
package com.solvarex.tdx.entity.hothotel;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HotHotelGroup implements Serializable {

	@Expose
	private String cityCode;
	@Expose
	private String cityName;
	/**
	 * Null until setHotHotels runs; there is no empty-list default.
	 */
	@Expose
	private List<HotHotel> hotHotels;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public List<HotHotel> getHotHotels() {
		return hotHotels;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setHotHotels(List<HotHotel> hotHotels) {
		this.hotHotels = hotHotels;
	}

}
