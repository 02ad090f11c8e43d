/*
 * International counterpart of the domestic combined request: two flags choosing hot and all-city
 * data, and an int version for each. Values come from the four-argument constructor or, after the
 * empty one, from setters, and getters read them back.
 */
package com.solvarex.tdx.entity.hotcity;

/**
 * 国际热门城市及全量城市接口--请求
 */
public class GetHotInternationalCitiesAndAllCitiesRequest extends
		AppGetHotInternationalCitiesRequest {
	private int allCityVersion;
	private boolean getAllCity;
	private boolean getHotCity;
	private int hotCityVersion;

	/**
	 * Leaves both flags false and both versions 0 until the setters run.
	 */
	public GetHotInternationalCitiesAndAllCitiesRequest() {
	}

	/**
	 * Takes getHotCity before getAllCity, so swapping the first two arguments at a call site flips
	 * which data is requested without any compile error.
	 */
	public GetHotInternationalCitiesAndAllCitiesRequest(boolean getHotCity,
	                                                    boolean getAllCity, int hotCityVersion, int allCityVersion) {
		this.getHotCity = getHotCity;
		this.getAllCity = getAllCity;
		this.hotCityVersion = hotCityVersion;
		this.allCityVersion = allCityVersion;
	}

	public int getAllCityVersion() {
		return allCityVersion;
	}

	public int getHotCityVersion() {
		return hotCityVersion;
	}

	public boolean isGetAllCity() {
		return getAllCity;
	}

	public boolean isGetHotCity() {
		return getHotCity;
	}

	public void setAllCityVersion(int allCityVersion) {
		this.allCityVersion = allCityVersion;
	}

	public void setGetAllCity(boolean getAllCity) {
		this.getAllCity = getAllCity;
	}

	public void setGetHotCity(boolean getHotCity) {
		this.getHotCity = getHotCity;
	}

	public void setHotCityVersion(int hotCityVersion) {
		this.hotCityVersion = hotCityVersion;
	}

}
