/*
 * Holds one country record as three strings, cityIsoCode, key and nameCn, each marked @Expose so
 * Gson maps it.
 */
package com.solvarex.tdx.entity.city;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Couny implements Serializable {
	
	/**
	 * Fixed at 1L, so Java serialization stays stable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
   
	/**
	 * 国家二字码
	 */
	@Expose
	private String cityIsoCode;
	
	/**
	 * 国家ID
	 */
	@Expose
	private String key;
	
	/**
	 * 国家中文名称
	 */
	@Expose
	private String nameCn;

	public String getCityIsoCode() {
		return cityIsoCode;
	}

	public String getKey() {
		return key;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setCityIsoCode(String cityIsoCode) {
		this.cityIsoCode = cityIsoCode;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}
}
