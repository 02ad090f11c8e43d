/*
 * Holds one city record as three strings, each marked @Expose for Gson. None of the fields is
 * checked for length or format.
 */
package com.solvarex.tdx.entity.city;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class City implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 城市三字码
	 */
	@Expose
	private String code;
	
   /**	 
    * 城市中文名称
    */
	@Expose
	private String nameCn;
	
	/**
	 * 该城市所在国际/省份三字码
	 */
	@Expose
	private String provinceCode;

	public String getCode() {
		return code;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

}
