/*
 * Serializable nationality record holding an id, name, country code, pinyin initial, full pinyin
 * and area code. It also has a helper that turns a JSON array of these records into one
 * comma-separated string of names. Only that helper uses the shared Gson instance.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 国籍实体
 */
public class Nation implements Serializable {

	/**
	 * Gson instances are thread-safe, so one static instance can serve every call.
	 */
	private static final Gson GSON = new Gson();

	/** 国籍id */
	private String id;

	/** 国籍名称 */
	private String cityName;

	/** 国家编码 */
	private String cityCode;

	/** 国籍拼音首字符 */
	private String initial;

	/** 汉语拼音 */
	private String pinYin;

	/** 区域码 */
	private String areacode;

	public Nation(String cityName, String cityCode) {
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	/**
	 * 将城市集合以名字的形式分割显示
	 * 
	 * @param nationListJson
	 * @return
	 */
	public static String splitCityList(
			String nationListJson) {
		// Gson fills the private fields whose names match the JSON keys. A null or empty input
		// string yields a null list, which the check below treats as having no names.
		List<Nation> nationList = GSON.fromJson(nationListJson,
				new TypeToken<List<Nation>>() {
				}.getType());
		StringBuilder sb = new StringBuilder();
		if (nationList != null && nationList.size() > 0) {
			for (Nation nation : nationList) {
				sb.append(nation.getCityName());
				sb.append(", ");
			}
		}
		// Removes the trailing ", " that the loop leaves behind. For example, names A and B build
		// "A, B, " (6 chars), which becomes "A, B". An empty builder returns "" instead of calling
		// substring with an end of -2.
		return sb.length() > 0 ? sb.substring(0, sb.length() - 2) : "";
	}

	public String getAreacode() {
		return areacode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getId() {
		return id;
	}

	public String getInitial() {
		return initial;
	}

	public String getPinYin() {
		return pinYin;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
}
