/*
 * Describes one flight segment inside an AppEndorseInfo, with flightNo, classCode, departmentDate
 * and arrivalDate all kept as strings. No date or code format is checked here.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppEndorseFlightSegmentInfo implements Serializable{
	private static final long serialVersionUID = 1909342383824419280L;
	@Expose
	private String arrivalDate;
	@Expose
	private String classCode;
	@Expose
	private String departmentDate;
	@Expose
	private String flightNo;
	/**
	 * Stored next to flightNo, so one segment carries two flight numbers. The two are independent
	 * fields, and nothing here compares or requires them.
	 */
	@Expose
	private String origFlightNo;
	public String getArrivalDate() {
		return arrivalDate;
	}
	public String getClassCode() {
		return classCode;
	}
	public String getDepartmentDate() {
		return departmentDate;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public String getOrigFlightNo() {
		return origFlightNo;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public void setDepartmentDate(String departmentDate) {
		this.departmentDate = departmentDate;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setOrigFlightNo(String origFlightNo) {
		this.origFlightNo = origFlightNo;
	}
}
