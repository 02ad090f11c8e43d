/*
 * Serializable city record with five private string fields, each marked with @Expose. Both the
 * domestic and the international hot-city responses use it for their list entries.
 */
package com.solvarex.tdx.entity.hotcity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 国内热门城市接口--城市信息（international公用）
 */
public class CityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String code;
	/**
	 * The field and its accessors keep the spelling enlishName; with Gson's default naming the
	 * JSON key is also enlishName, so renaming the field would change the key.
	 */
	@Expose
	private String enlishName;
	@Expose
	private String name;
	@Expose
	private String nation;
	@Expose
	private String shortName;

	public String getCode() {
		return code;
	}

	public String getEnlishName() {
		return enlishName;
	}

	public String getName() {
		return name;
	}

	public String getNation() {
		return nation;
	}

	public String getShortName() {
		return shortName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEnlishName(String enlishName) {
		this.enlishName = enlishName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
