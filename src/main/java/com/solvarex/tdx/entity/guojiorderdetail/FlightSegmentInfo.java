/*
 * One flight leg as reported by the order detail: carrier, aircraft, cabin and the departure and
 * arrival airport, terminal, date and time. Every value is a String stored as received, so formats
 * such as yyyyMMdd and HH:mm are conventions that callers must parse. Nothing here checks them,
 * and no field derives from another.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FlightSegmentInfo implements Serializable {

	/**
	 * Sets the Java serialization version; changing it breaks reading of instances serialized
	 * before the change.
	 */
	private static final long serialVersionUID = 6198702350520458264L;

	//航司名称
	@Expose
	private String airCompanyName;
	//机型
	@Expose
	private String aircraftName;
	//到达机场code
	@Expose
	private String arrivalAirportCode;
	//到达机场名称
	@Expose
	private String arrivalAirportName;
	//到达日期(yyyyMMdd)
	@Expose
	private String arrivalDate;
	//到达航站楼信息
	@Expose
	private String arrivalTerminal;
	//到达时间(HH:mm)
	@Expose
	private String arrivalTime;
	//舱位代码
	@Expose
	private String classCode;
	//仓位代码中文名称
	@Expose
	private String classCodeCN;
	//舱位等级(eg:公务/经济)
	@Expose
	private String classRank;
	//起飞机场code
	@Expose
	private String departmentAirportCode;
	//起飞机场名称
	@Expose
	private String departmentAirportName;
	//起飞日期(yyyyMMdd)
	@Expose
	private String departmentDate;
	//起飞航站楼信息
	@Expose
	private String departmentTerminal;
	//起飞时间(HH:mm)
	@Expose
	private String departmentTime;
	//航班号
	@Expose
	private String flightNo;
	//出发城市
	@Expose
	private String fromCity;
	//经停机场code
	@Expose
	private String stopover;
	//到达城市
	@Expose
	private String toCity;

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

	/**
	 * Date and time are held in separate fields with no zone or offset, so a caller must join
	 * getArrivalDate and getArrivalTime to get one arrival moment. The times of airports in
	 * different zones can't be compared from these fields alone.
	 */
	public String getArrivalDate() {
		return arrivalDate;
	}

	public String getArrivalTerminal() {
		return arrivalTerminal;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	/**
	 * classCode, classCodeCN and classRank are independent strings; setting one never updates the
	 * others, so code that edits one must keep the other two consistent with it.
	 */
	public String getClassCode() {
		return classCode;
	}

	public String getClassCodeCN() {
		return classCodeCN;
	}

	public String getClassRank() {
		return classRank;
	}

	/**
	 * The department* fields are the departure side and match the arrival* fields one for one:
	 * code, name, date, terminal and time.
	 */
	public String getDepartmentAirportCode() {
		return departmentAirportCode;
	}

	public String getDepartmentAirportName() {
		return departmentAirportName;
	}

	/**
	 * Returns the raw text, for example eight digits in yyyyMMdd form; parse it with that pattern,
	 * since this class never checks it.
	 */
	public String getDepartmentDate() {
		return departmentDate;
	}

	public String getDepartmentTerminal() {
		return departmentTerminal;
	}

	/**
	 * Returns HH:mm text such as 09:05; parse it together with getDepartmentDate to place the
	 * departure in time.
	 */
	public String getDepartmentTime() {
		return departmentTime;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFromCity() {
		return fromCity;
	}

	/**
	 * A single String, returned as stored; this class neither splits it nor checks that it holds
	 * an airport code.
	 */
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
