/*
 * Carries the filter and paging values for an order list query, on top of the five common values
 * handed to CommomRequest. Callers either use the short constructor and fill filters through
 * setters, or pass everything at once through the long one. Nothing here checks or links the
 * values, so date pairs and paging are stored exactly as given. Every field carries @Expose, so a
 * Gson instance built to skip unannotated fields still writes them all.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderListRequest extends CommomRequest implements Serializable {
	/**
	 * Primitive int, so a request built with the short constructor carries 0 here and in pageSize,
	 * and Gson writes that 0 rather than leaving the field out.
	 */
	@Expose private int pageIndex;
	@Expose private int pageSize;
	@Expose private String startDate;
	@Expose private String endDate;
	@Expose private String checkinDate;
	@Expose private String checkoutDate;
	@Expose private String guestName;
	@Expose private String cityName;
	@Expose private String distributorOrderId;
	@Expose private String orderId;
	/**
	 * Boxed so it can stay null; with Gson's default settings a null status is left out of the
	 * JSON instead of being sent as a value.
	 */
	@Expose private Integer status;
	@Expose private String[] bookingTypes;
	/**
	 * Leaves every filter field null and both paging fields 0 until setters fill them.
	 */
	public OrderListRequest(String ota, String user, String password,
			String lang, String channel) {
		super(ota, user, password, lang, channel);
	}
	public OrderListRequest(String ota, String user, String password,
			String lang, String channel,int pageIndex, int pageSize,
			String startDate, String endDate, String checkinDate,
			String checkoutDate, String guestName, String cityName,
			String distributorOrderId, String orderId, Integer status,
			String[] bookingTypes) {
		super(ota, user, password, lang, channel);
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.startDate = startDate;
		this.endDate = endDate;
		this.checkinDate = checkinDate;
		this.checkoutDate = checkoutDate;
		this.guestName = guestName;
		this.cityName = cityName;
		this.distributorOrderId = distributorOrderId;
		this.orderId = orderId;
		this.status = status;
		this.bookingTypes = bookingTypes;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its elements changes what this
	 * request will send.
	 */
	public String[] getBookingTypes() {
		return bookingTypes;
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
	public String getDistributorOrderId() {
		return distributorOrderId;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getGuestName() {
		return guestName;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getStartDate() {
		return startDate;
	}
	public Integer getStatus() {
		return status;
	}
	public void setBookingTypes(String[] bookingTypes) {
		this.bookingTypes = bookingTypes;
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
	public void setDistributorOrderId(String distributorOrderId) {
		this.distributorOrderId = distributorOrderId;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

}
