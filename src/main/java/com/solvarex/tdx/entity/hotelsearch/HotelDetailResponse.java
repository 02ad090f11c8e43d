/*
 * Wraps one HotelDetail with the shared error fields; with no no-argument constructor, code that
 * creates it must supply the detail up front.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotelDetailResponse extends CommomResponse implements Serializable {
	public HotelDetailResponse(HotelDetail hotelDetail) {
		this.hotelDetail = hotelDetail;
	}

	@Expose
	private HotelDetail hotelDetail;

	public HotelDetail getHotelDetail() {
		return hotelDetail;
	}

	public void setHotelDetail(HotelDetail hotelDetail) {
		this.hotelDetail = hotelDetail;
	}
}
