/*
 * Describes one flight segment of an order detail, with Gson filling each @Expose field from the
 * JSON; FlightSegmentSummary holds lists of these in flightSegmentPart and origFlightSegmentPart.
 * All nineteen fields are Strings, dates, times and codes included, so no parsing, time-zone
 * handling or validation happens here. The department-prefixed fields mirror the arrival-prefixed
 * ones: each side has an airport code, an airport name, a terminal, a date and a time.
 */
package com.solvarex.tdx.entity.guoneiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FlightSegmentInfo implements Serializable{
	/**
	 * Explicit version id: changing it makes instances serialized earlier unreadable by Java
	 * serialization.
	 */
	private static final long serialVersionUID = -3612945508222673977L;
	@Expose private String airCompanyName;
	@Expose private String aircraftName;
	@Expose private String arrivalAirportCode;
	@Expose private String arrivalAirportName;
	/**
	 * Date and time are stored as separate strings, so comparing or sorting segments means joining
	 * and parsing both parts.
	 */
	@Expose private String arrivalDate;
	@Expose private String arrivalTerminal;
	@Expose private String arrivalTime;
	/**
	 * classCode, classCodeCN and classRank are three independent strings, and nothing here keeps
	 * them consistent with one another.
	 */
	@Expose private String classCode;
	@Expose private String classCodeCN;
	@Expose private String classRank;
	@Expose private String departmentAirportCode;
	@Expose private String departmentAirportName;
	@Expose private String departmentDate;
	@Expose private String departmentTerminal;
	@Expose private String departmentTime;
	@Expose private String flightNo;
	/**
	 * fromCity and toCity sit beside the airport names but are not derived from them, so each is
	 * set on its own.
	 */
	@Expose private String fromCity;
	/**
	 * Held as text rather than as a boolean or a count, so callers must interpret its content
	 * themselves.
	 */
	@Expose private String stopover;
	@Expose private String toCity;
	
	public String getAirCompanyName() {
		return airCompanyName;
	}
	public String getAircraftName() {
		return aircraftName;
	}
	public String getArrivalAirportCode() {
		return arrivalAirportCode;
	}
	public String getArrivalAirportName() {
		return arrivalAirportName;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public String getArrivalTerminal() {
		return arrivalTerminal;
	}
	public String getArrivalTime() {
		return arrivalTime;
	}
	public String getClassCode() {
		return classCode;
	}
	public String getClassCodeCN() {
		return classCodeCN;
	}
	public String getClassRank() {
		return classRank;
	}
	public String getDepartmentAirportCode() {
		return departmentAirportCode;
	}
	public String getDepartmentAirportName() {
		return departmentAirportName;
	}
	public String getDepartmentDate() {
		return departmentDate;
	}
	public String getDepartmentTerminal() {
		return departmentTerminal;
	}
	public String getDepartmentTime() {
		return departmentTime;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public String getFromCity() {
		return fromCity;
	}
	public String getStopover() {
		return stopover;
	}
	public String getToCity() {
		return toCity;
	}
	public void setAirCompanyName(String airCompanyName) {
		this.airCompanyName = airCompanyName;
	}
	public void setAircraftName(String aircraftName) {
		this.aircraftName = aircraftName;
	}
	public void setArrivalAirportCode(String arrivalAirportCode) {
		this.arrivalAirportCode = arrivalAirportCode;
	}
	public void setArrivalAirportName(String arrivalAirportName) {
		this.arrivalAirportName = arrivalAirportName;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public void setArrivalTerminal(String arrivalTerminal) {
		this.arrivalTerminal = arrivalTerminal;
	}
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public void setClassCodeCN(String classCodeCN) {
		this.classCodeCN = classCodeCN;
	}
	public void setClassRank(String classRank) {
		this.classRank = classRank;
	}
	public void setDepartmentAirportCode(String departmentAirportCode) {
		this.departmentAirportCode = departmentAirportCode;
	}
	public void setDepartmentAirportName(String departmentAirportName) {
		this.departmentAirportName = departmentAirportName;
	}
	public void setDepartmentDate(String departmentDate) {
		this.departmentDate = departmentDate;
	}
	public void setDepartmentTerminal(String departmentTerminal) {
		this.departmentTerminal = departmentTerminal;
	}
	public void setDepartmentTime(String departmentTime) {
		this.departmentTime = departmentTime;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public void setStopover(String stopover) {
		this.stopover = stopover;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	
}
