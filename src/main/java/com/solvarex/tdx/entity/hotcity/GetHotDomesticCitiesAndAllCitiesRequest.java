/*
 * Extends the empty domestic request with flags asking for hot and all-city data and an int
 * version for each. These are set only by the constructor, and there are no getters.
 */
package com.solvarex.tdx.entity.hotcity;

/**
 * 国内热门城市及全量城市接口--请求
 */
public class GetHotDomesticCitiesAndAllCitiesRequest extends AppGetHotDomesticCitiesRequest {

	private boolean getAllCity;
	private boolean getHotCity;
	private int hotCityVersion;
	private int allCityVersion;

	/**
	 * Takes getHotCity before getAllCity while the fields are declared the other way round; the
	 * body assigns by name, so each value lands in its own field.
	 */
	public GetHotDomesticCitiesAndAllCitiesRequest(boolean getHotCity,
	                                               boolean getAllCity, int hotCityVersion, int allCityVersion) {
		this.getAllCity = getAllCity;
		this.getHotCity = getHotCity;
		this.hotCityVersion = hotCityVersion;
		this.allCityVersion = allCityVersion;
	}
}
