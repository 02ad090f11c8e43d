/*
 * Holds the same four per-date values as PriceDetail, but its fields are public, so code can read
 * or change them directly as well as through the accessors; both routes touch the same field.
 * ProductCheckResponse keeps its list of dates in this type.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceRate implements Serializable {
	@Expose public String breakfastNumber;
	@Expose public String date;
	@Expose public boolean freeBroadband;
	@Expose public String roomPrice;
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
