package com.solvarex.tdx.entity.hotel;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 酒店
 */
public class Hotel implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private String hotelId;

    @Expose
    private String hotelName;

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

}
