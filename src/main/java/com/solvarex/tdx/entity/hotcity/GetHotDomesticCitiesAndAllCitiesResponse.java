/*
 * Response pairing two lists of DomesticCitieyInfo, one with all domestic cities and one with hot
 * cities, each with an int version number. The fields are private, carry no @Expose, and are
 * reached only through getters and setters.
 */
package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;
import java.util.List;

/**
 * 国内热门城市及全量城市接口--返回
 */
public class GetHotDomesticCitiesAndAllCitiesResponse implements Serializable {

	private List<DomesticCitieyInfo> allCities;// 全量国内城市数据
	private List<DomesticCitieyInfo> hotCities;// 国内热门城市数据
	/**
	 * A primitive, so a response that never sets it leaves 0, the same value a caller gets for a
	 * version that really is zero.
	 */
	private int allCityVersionNew;
	private int hotCityVersionNew;

	public List<DomesticCitieyInfo> getAllCities() {
		return allCities;
	}

	public int getAllCityVersionNew() {
		return allCityVersionNew;
	}

	public List<DomesticCitieyInfo> getHotCities() {
		return hotCities;
	}

	public int getHotCityVersionNew() {
		return hotCityVersionNew;
	}

	public void setAllCities(List<DomesticCitieyInfo> allCities) {
		this.allCities = allCities;
	}

	public void setAllCityVersionNew(int allCityVersionNew) {
		this.allCityVersionNew = allCityVersionNew;
	}

	public void setHotCities(List<DomesticCitieyInfo> hotCities) {
		this.hotCities = hotCities;
	}

	public void setHotCityVersionNew(int hotCityVersionNew) {
		this.hotCityVersionNew = hotCityVersionNew;
	}

}
