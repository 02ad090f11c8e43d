/*
 * Holds the shared filter and paging parameters for domestic order list queries, which Gson
 * serializes from the @Expose fields. Every parameter, the page number included, is a String, so
 * no range or format is checked here. With Gson's default settings a null field is left out of the
 * JSON.
 */
package com.solvarex.tdx.entity.guonei;

import com.google.gson.annotations.Expose;

/**
 * 国内订单的公共参数
 */
public class OrderListQueryCommonRequest {
	
	/**
	 * The page number is passed as text, and nothing here converts it or bounds it, so the caller
	 * must supply the digits.
	 */
	@Expose private String page;
	@Expose private String orderID;
	/**
	 * Together with orderEndDay this bounds the order date range; nothing here checks that the
	 * start comes before the end.
	 */
	@Expose private String orderStartDay;
	@Expose private String orderEndDay;
	@Expose private String pnr;
	@Expose private String passengerName;
	@Expose private String ticketNo;
	@Expose private String orderType;
	@Expose private String orderSubType;
	@Expose private String loginUserName;
	
	/**
	 * Leaves every field null so each one can be filled through its setter.
	 */
	public OrderListQueryCommonRequest() {
	}
	/**
	 * Assigns each argument in declared order; all ten arguments share one type, so swapping two
	 * of them still compiles.
	 */
	public OrderListQueryCommonRequest(String page, String orderID,
			String orderStartDay, String orderEndDay, String pnr,
			String passengerName, String ticketNo, String orderType,
			String orderSubType, String loginUserName) {
		this.page = page;
		this.orderID = orderID;
		this.orderStartDay = orderStartDay;
		this.orderEndDay = orderEndDay;
		this.pnr = pnr;
		this.passengerName = passengerName;
		this.ticketNo = ticketNo;
		this.orderType = orderType;
		this.orderSubType = orderSubType;
		this.loginUserName = loginUserName;
	}
	public String getLoginUserName() {
			return loginUserName;
	}

	
	public String getOrderEndDay() {
			return orderEndDay;
	}

	
	public String getOrderID() {
			return orderID;
	}

	
	public String getOrderStartDay() {
			return orderStartDay;
	}

	
	public String getOrderSubType() {
			return orderSubType;
	}

	
	public String getOrderType() {
			return orderType;
	}

	
	public String getPage() {
			return page;
	}

	
	public String getPassengerName() {
			return passengerName;
	}

	
	public String getPnr() {
			return pnr;
	}

	
	public String getTicketNo() {
			return ticketNo;
	}

	public void setLoginUserName(String loginUserName) {
			this.loginUserName = loginUserName;
	}
	
	public void setOrderEndDay(String orderEndDay) {
			this.orderEndDay = orderEndDay;
	}

	
	public void setOrderID(String orderID) {
			this.orderID = orderID;
	}

	
	public void setOrderStartDay(String orderStartDay) {
			this.orderStartDay = orderStartDay;
	}

	
	public void setOrderSubType(String orderSubType) {
			this.orderSubType = orderSubType;
	}

	
	public void setOrderType(String orderType) {
			this.orderType = orderType;
	}

	
	public void setPage(String page) {
			this.page = page;
	}

	
	public void setPassengerName(String passengerName) {
			this.passengerName = passengerName;
	}

	
	public void setPnr(String pnr) {
			this.pnr = pnr;
	}

	
	public void setTicketNo(String ticketNo) {
			this.ticketNo = ticketNo;
	}


	
	
	
}
