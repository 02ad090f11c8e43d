package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;

/**
 * 城市信息（三字码、名称、拼音）
 */
public class CityInfoNew implements Serializable {
    /**
     * There is no setter for cityName, so only the code and the pinyin can change after
     * construction.
     */
    private String cityCode;//城市三字码
    private String cityName;//城市名称
    private String cityPinyin;//城市拼音

    public CityInfoNew(String cityCode, String cityName, String cityPinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Changing the pinyin changes where this city falls in any list sorted by pinyin.
     */
    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

}
