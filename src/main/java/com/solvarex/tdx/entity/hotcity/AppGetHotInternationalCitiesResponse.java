/*
 * Same shape as the domestic response: one exposed list of CityInfo, read and replaced only
 * through its getter and setter, with no copying.
 */
package com.solvarex.tdx.entity.hotcity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 国际热门城市接口--返回
 */
public class AppGetHotInternationalCitiesResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<CityInfo> hotCities;

	public List<CityInfo> getHotCities() {
		return hotCities;
	}

	public void setHotCities(List<CityInfo> hotCities) {
		this.hotCities = hotCities;
	}

}
