package com.solvarex.tdx.entity.hotel;

import java.io.Serializable;

/**
 * 酒店城市（assets/hotelcity.json）
 */
public class HotelCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName;

    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

}
