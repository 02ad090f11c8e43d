/*
 * Price-query request combining a list of AppFlightScheduled segments with two String codes, all
 * set by the constructor and exposed to Gson.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightGetPriceRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private List<AppFlightScheduled> flightInfo;
	@Expose
	private String tripartiteNo;
	@Expose
	private String officeNos;

	/**
	 * The list is stored by reference, not copied, so later changes to the caller's list also
	 * change this request.
	 */
	public AppFlightGetPriceRequest(List<AppFlightScheduled> flightInfo,
			String tripartiteNo, String officeNos) {
		this.flightInfo = flightInfo;
		this.tripartiteNo = tripartiteNo;
		this.officeNos = officeNos;
	}

	public List<AppFlightScheduled> getFlightInfo() {
		return flightInfo;
	}

	public String getOfficeNos() {
		return officeNos;
	}

	public String getTripartiteNo() {
		return tripartiteNo;
	}

	public void setFlightInfo(List<AppFlightScheduled> flightInfo) {
		this.flightInfo = flightInfo;
	}

	public void setOfficeNos(String officeNos) {
		this.officeNos = officeNos;
	}

	public void setTripartiteNo(String tripartiteNo) {
		this.tripartiteNo = tripartiteNo;
	}

}
