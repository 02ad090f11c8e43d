/*
 * Holds a summary of one order linked to another. It carries ids from both sides, hotel, city and
 * room details, stay and creation dates, an operator, a state, a type, a room count and a total
 * price. All dates and the price are strings, kept as read without parsing. Every field has a
 * plain getter and setter and none depends on another, so changing one never updates the rest.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RelateOrder implements Serializable {
	@Expose private String bookingClassName;
	@Expose private String checkinDate;
	@Expose private String checkoutDate;
	@Expose private String cityName;
	@Expose private String createDate;
	@Expose private String distributorOrderId;
	@Expose private String hotelName;
	@Expose private String operator;
	@Expose private String orderId;
	/**
	 * Boxed, like orderType, so a missing state stays null instead of turning into 0; unboxing it
	 * into an int while null throws NullPointerException.
	 */
	@Expose private Integer orderState;
	@Expose private Integer orderType;
	/**
	 * Primitive, unlike the two boxed codes above, so a missing count reads as 0.
	 */
	@Expose private int roomNumber;
	@Expose private String roomType;
	@Expose private String totalPrice;
	public String getBookingClassName() {
		return bookingClassName;
	}
	public String getCheckinDate() {
		return checkinDate;
	}
	public String getCheckoutDate() {
		return checkoutDate;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDistributorOrderId() {
		return distributorOrderId;
	}
	public String getHotelName() {
		return hotelName;
	}
	public String getOperator() {
		return operator;
	}
	public String getOrderId() {
		return orderId;
	}
	public Integer getOrderState() {
		return orderState;
	}
	public Integer getOrderType() {
		return orderType;
	}
	public int getRoomNumber() {
		return roomNumber;
	}
	public String getRoomType() {
		return roomType;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setBookingClassName(String bookingClassName) {
		this.bookingClassName = bookingClassName;
	}
	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}
	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDistributorOrderId(String distributorOrderId) {
		this.distributorOrderId = distributorOrderId;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderState(Integer orderState) {
		this.orderState = orderState;
	}
	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}
	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
