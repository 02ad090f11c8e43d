/*
 * Serializable description of one scheduled flight segment: flight and shared flight numbers,
 * cabin rank and code, departure date and time, and the two airports. AppFlightGetPriceRequest
 * carries a list of these for Gson. Every field is a String, so no format is checked here.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFlightScheduled implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String flightNo; // 航班号
	@Expose
	private String shareFlightNo; // 共享航班号
	@Expose
	private String cabinRank; // 舱位等级
	@Expose
	private String cabinCode; // 舱位代码
	@Expose
	private String departureDate; // 起飞日期
	@Expose
	private String departureTime; // 起飞时间
	@Expose
	private String fromAirport; // 起始机场
	@Expose
	private String toAirport; // 目标机场

	/**
	 * The no-argument form leaves all fields null, so a deserializer or caller can fill them
	 * through the setters.
	 */
	public AppFlightScheduled() {}

	/**
	 * All eight parameters are Strings, so swapping two of them, such as departureDate and
	 * departureTime, still compiles and silently stores wrong values; keep the parameter order
	 * when calling.
	 */
	public AppFlightScheduled(String flightNo, String shareFlightNo,
			String cabinRank, String cabinCode, String departureDate,
			String departureTime, String fromAirport, String toAirport) {
		this.flightNo = flightNo;
		this.shareFlightNo = shareFlightNo;
		this.cabinRank = cabinRank;
		this.cabinCode = cabinCode;
		this.departureDate = departureDate;
		this.departureTime = departureTime;
		this.fromAirport = fromAirport;
		this.toAirport = toAirport;
	}

	public String getCabinCode() {
		return cabinCode;
	}

	public String getCabinRank() {
		return cabinRank;
	}

	/**
	 * Date and time are kept in separate Strings and never combined here.
	 */
	public String getDepartureDate() {
		return departureDate;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFromAirport() {
		return fromAirport;
	}

	public String getShareFlightNo() {
		return shareFlightNo;
	}

	public String getToAirport() {
		return toAirport;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
	}

	public void setShareFlightNo(String shareFlightNo) {
		this.shareFlightNo = shareFlightNo;
	}

	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
	}

}
