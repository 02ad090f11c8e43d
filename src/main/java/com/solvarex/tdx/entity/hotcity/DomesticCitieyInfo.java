/*
 * One city entry for the combined hot and all-city response. It holds a CityInfoNew record, the
 * city's airports as AirPortInfo items and a nation string, all set and read through plain
 * accessors.
 */
package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;
import java.util.List;

/**
 * 国内新热门及全部城市--返回（含hot和all）
 */
public class DomesticCitieyInfo implements Serializable{
	private List<AirPortInfo> airPort;//城市机场名称集合
	private CityInfoNew city;//城市信息
	private String nation;//所属国家

	public List<AirPortInfo> getAirPort() {
		return airPort;
	}

	public CityInfoNew getCity() {
		return city;
	}

	public String getNation() {
		return nation;
	}

	public void setAirPort(List<AirPortInfo> airPort) {
		this.airPort = airPort;
	}

	public void setCity(CityInfoNew city) {
		this.city = city;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

}
