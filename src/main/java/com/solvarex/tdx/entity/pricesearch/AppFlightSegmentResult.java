package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightSegmentResult implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<AppFsFlightScheduled> flightObject;
	@Expose
	private String fromCity;
	@Expose
	private String fromCityCN;
	@Expose
	private String fromDate;
	@Expose
	private String toCity;
	@Expose
	private String toCityCN;

	public List<AppFsFlightScheduled> getFlightObject() {
		return flightObject;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getFromCityCN() {
		return fromCityCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToCity() {
		return toCity;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public void setFligtObject(List<AppFsFlightScheduled> flightObject) {
		this.flightObject = flightObject;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public void setFromCityCN(String fromCityCN) {
		this.fromCityCN = fromCityCN;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public void setToCityCN(String toCityCN) {
		this.toCityCN = toCityCN;
	}

}
