/*
 * Builds a hotel-detail query. The constructor passes the five shared values up to CommomRequest
 * and stores the hotel id, date range and room count, which Gson serializes together with the
 * inherited keys.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotelDetailRequest extends CommomRequest implements Serializable {
	public HotelDetailRequest(String platformKey, String customerKey, String method, String timestamp, String signature,
			String hotelId, String checkinDate, String checkoutDate, int roomNumber) {
		super(platformKey, customerKey, method, timestamp, signature);
		this.hotelId = hotelId;
		this.checkinDate = checkinDate;
		this.checkoutDate = checkoutDate;
		this.roomNumber = roomNumber;
	}

	@Expose
	public String hotelId; // Hotel ID
	@Expose
	public String checkinDate; // Check in Date
	@Expose
	public String checkoutDate; // Check out Date
	/**
	 * Primitive int, so it is sent as 0 if left unset; the dates are strings whose format is
	 * whatever the caller passes.
	 */
	@Expose
	public int roomNumber; // Room number

	public String getCheckinDate() {
		return checkinDate;
	}

	public String getCheckoutDate() {
		return checkoutDate;
	}

	public String getHotelId() {
		return hotelId;
	}

	public int getRoomNumber() {
		return roomNumber;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}
}
