/*
 * Holds the price of one date: the room price and breakfast number as text, plus a flag for free
 * broadband. Nothing converts the strings to numbers, so any sum or comparison needs parsing by
 * the caller.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceDetail implements Serializable {
	@Expose private String breakfastNumber;
	@Expose private String date;
	/**
	 * Primitive boolean, so it is false when the payload omits it.
	 */
	@Expose private boolean freeBroadband;
	@Expose private String roomPrice;
	public String getBreakfastNumber() {
		return breakfastNumber;
	}
	public String getDate() {
		return date;
	}
	public String getRoomPrice() {
		return roomPrice;
	}
	public boolean isFreeBroadband() {
		return freeBroadband;
	}
	public void setBreakfastNumber(String breakfastNumber) {
		this.breakfastNumber = breakfastNumber;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setFreeBroadband(boolean freeBroadband) {
		this.freeBroadband = freeBroadband;
	}
	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}

}
