/*
 * Carries the values for checking one bookable product before an order: hotel, room category and
 * booking class ids, the stay dates, a room count and a total price, on top of the five common
 * values passed to CommomRequest. Its only constructor takes every value, so unlike the list and
 * pay requests it has no short form. Setters can still change fields afterwards.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProductCheckRequest extends CommomRequest implements Serializable {
	@Expose private String hotelId;
	@Expose private String roomCatId;
	@Expose private String bookingClassId;
	@Expose private String checkinDate;
	@Expose private String checkoutDate;
	/**
	 * An int, so it always appears in Gson output; no check keeps it above zero.
	 */
	@Expose private int roomNumber;
	/**
	 * The price travels as text, so its format is whatever the caller supplies; no rounding or
	 * parsing happens here.
	 */
	@Expose private String totalPrice;
	public ProductCheckRequest(String ota, String user, String password,
			String lang, String channel,String hotelId, String roomCatId, String bookingClassId,
			String checkinDate, String checkoutDate, int roomNumber,
			String totalPrice) {
		super(ota, user, password, lang, channel);
		this.hotelId = hotelId;
		this.roomCatId = roomCatId;
		this.bookingClassId = bookingClassId;
		this.checkinDate = checkinDate;
		this.checkoutDate = checkoutDate;
		this.roomNumber = roomNumber;
		this.totalPrice = totalPrice;
	}
	public String getBookingClassId() {
		return bookingClassId;
	}
	public String getCheckinDate() {
		return checkinDate;
	}
	public String getCheckoutDate() {
		return checkoutDate;
	}
	public String getHotelId() {
		return hotelId;
	}
	public String getRoomCatId() {
		return roomCatId;
	}
	public int getRoomNumber() {
		return roomNumber;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setBookingClassId(String bookingClassId) {
		this.bookingClassId = bookingClassId;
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
	public void setRoomCatId(String roomCatId) {
		this.roomCatId = roomCatId;
	}
	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
