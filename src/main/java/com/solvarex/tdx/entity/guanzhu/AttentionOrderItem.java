/*
 * Holds one row of a followed-order list: order and ticket ids, the flight and cabin, the
 * passenger, the departure day and time, the trip, the amount, the status, the available actions
 * and two flags. It extends SlideViewBaseItem and adds only plain fields with getters and setters.
 */
package com.solvarex.tdx.entity.guanzhu;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.SlideViewBaseItem;

import java.io.Serializable;

public class AttentionOrderItem extends SlideViewBaseItem implements Serializable{

	private static final long serialVersionUID = -3392569684161316010L;

	@Expose
	private String amount;// 金额

	@Expose
	private String availOperate; // 可操作项

	@Expose
	private String cabinCode;

	@Expose
	private String flightNo;

	/**
	 * 是否已关注
	 */
	@Expose
	private boolean isAttention;

	/**
	 * Gson uses the field name isDomestic as the JSON key, while the bean accessors are
	 * isDomestic() and setDomestic(). Renaming the field changes the key.
	 */
	@Expose
	private boolean isDomestic;

	/**
	 * The capital D makes the key orderID, which differs from the orderId used by the request
	 * classes.
	 */
	@Expose
	private String orderID;

	@Expose
	private String passengerName;

	@Expose
	private String pnr;

	/**
	 * The day and the time are kept in separate strings, and nothing here combines or validates
	 * them.
	 */
	@Expose
	private String startDay;

	@Expose
	private String startTime;

	@Expose
	private String status;// 订单状态

	@Expose
	private String ticketNo;// 电子客票号

	@Expose
	private String trip;

	@Expose
	private String tripType;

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

	public boolean isDomestic() {
		return isDomestic;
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

	public void setDomestic(boolean isDomestic) {
		this.isDomestic = isDomestic;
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
