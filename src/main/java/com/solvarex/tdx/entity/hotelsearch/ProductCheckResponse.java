/*
 * Holds the answer to a product check, on top of what CommomResponse carries. It gives whether the
 * booking class is still valid, its ids, stay times, a cancel policy text and a list of per-date
 * PriceRate entries. Each value is stored as read and nothing here ties the ids back to the
 * request, so a caller comparing them with the ProductCheckRequest it sent must do so itself.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ProductCheckResponse extends CommomResponse implements Serializable {
	@Expose private String bookingClassId;
	/**
	 * Primitive boolean, so a payload that leaves it out reads as false, the same as an explicit
	 * invalid answer.
	 */
	@Expose private boolean bookingClassValid;
	@Expose private String cancelPolicy;
	@Expose private String checkinDay;
	@Expose private String checkinPoint;
	@Expose private String checkinTime;
	@Expose private String checkoutTime;
	@Expose private String gitPackage;
	@Expose private String hotelId;
	/**
	 * Kept by reference and null when the payload has no priceRates entry, so iterating it without
	 * a check throws NullPointerException in that case.
	 */
	@Expose private List<PriceRate> priceRates;
	@Expose private String roomCatId;
	public String getBookingClassId() {
		return bookingClassId;
	}
	public String getCancelPolicy() {
		return cancelPolicy;
	}
	public String getCheckinDay() {
		return checkinDay;
	}
	public String getCheckinPoint() {
		return checkinPoint;
	}
	public String getCheckinTime() {
		return checkinTime;
	}
	public String getCheckoutTime() {
		return checkoutTime;
	}
	public String getGitPackage() {
		return gitPackage;
	}
	public String getHotelId() {
		return hotelId;
	}
	public List<PriceRate> getPriceRates() {
		return priceRates;
	}
	public String getRoomCatId() {
		return roomCatId;
	}
	public boolean isBookingClassValid() {
		return bookingClassValid;
	}
	public void setBookingClassId(String bookingClassId) {
		this.bookingClassId = bookingClassId;
	}
	public void setBookingClassValid(boolean bookingClassValid) {
		this.bookingClassValid = bookingClassValid;
	}
	public void setCancelPolicy(String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}
	public void setCheckinDay(String checkinDay) {
		this.checkinDay = checkinDay;
	}
	public void setCheckinPoint(String checkinPoint) {
		this.checkinPoint = checkinPoint;
	}
	public void setCheckinTime(String checkinTime) {
		this.checkinTime = checkinTime;
	}
	public void setCheckoutTime(String checkoutTime) {
		this.checkoutTime = checkoutTime;
	}
	public void setGitPackage(String gitPackage) {
		this.gitPackage = gitPackage;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setPriceRates(List<PriceRate> priceRates) {
		this.priceRates = priceRates;
	}
	public void setRoomCatId(String roomCatId) {
		this.roomCatId = roomCatId;
	}
}
