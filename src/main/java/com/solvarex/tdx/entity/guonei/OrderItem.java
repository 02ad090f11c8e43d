/*
 * One row of the domestic order list, built on SlideViewBaseItem and filled by Gson from the
 * @Expose fields. Amounts, times and dates arrive as display strings, so nothing here parses or
 * formats them, and passengerNum is the only numeric field.
 */
package com.solvarex.tdx.entity.guonei;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.SlideViewBaseItem;

public class OrderItem extends SlideViewBaseItem{

	/**
	 * 国内订单item
	 * 
	 */
	
	@Expose String orderID;
	/**
	 * Every field except tripType is package-private, so classes in this package can read and
	 * write these fields without the accessors.
	 */
	@Expose String passengerName;
	/**
	 * An int, so a value missing from the JSON leaves it at 0 rather than null.
	 */
	@Expose int passengerNum;
	@Expose String flightNo;
	@Expose String startTime;
	@Expose String cabinCode;
	@Expose String startDay;
	@Expose String ticketNo;
	@Expose String pnr;
	@Expose String trip;
	/**
	 * Kept as text, so any arithmetic on the amount needs parsing by the caller.
	 */
	@Expose String amount;
	@Expose String status;//已审核或者已出票
	@Expose String availOperate;
	@Expose String airlineCompanyName;
	/**
	 * Gson takes the JSON key from the field name, isAttention, unless a naming policy changes it;
	 * the accessors are isAttention() and setAttention().
	 */
	@Expose boolean isAttention;//关注
	@Expose private String tripType;//行程类型
	public String getAirlineCompanyName() {
		return airlineCompanyName;
	}
	public String getAmount() {
		return amount;
	}
	public String getAvailOperate() {
		return availOperate;
	}
	public String getCabinCode() {
		return cabinCode;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public String getOrderID() {
		return orderID;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public int getPassengerNum() {
		return passengerNum;
	}
	public String getPnr() {
		return pnr;
	}
	public String getStartDay() {
		return startDay;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public String getTrip() {
		return trip;
	}
	public String getTripType() {
		return tripType;
	}
	public boolean isAttention() {
		return isAttention;
	}
	public void setAirlineCompanyName(String airlineCompanyName) {
		this.airlineCompanyName = airlineCompanyName;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}
	public void setAvailOperate(String availOperate) {
		this.availOperate = availOperate;
	}
	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public void setPassengerNum(int passengerNum) {
		this.passengerNum = passengerNum;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public void setTrip(String trip) {
		this.trip = trip;
	}
	public void setTripType(String tripType) {
		this.tripType = tripType;
	}
	
	
}
