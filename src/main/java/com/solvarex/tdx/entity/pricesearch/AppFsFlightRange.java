package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFsFlightRange implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String fromCityCN;
	@Expose
	private String toCityCN;
	@Expose
	private String fromDate;
	@Expose
	private String cabinRank;
	
	public AppFsFlightRange(){
		
	}

	public AppFsFlightRange(String fromCityCN,String toCityCN,String fromDate, String cabinRank ){
		this.fromCityCN = fromCityCN;
		this.toCityCN = toCityCN;
		this.fromDate = fromDate;
		this.cabinRank = cabinRank;
	}
	public String getCabinRank() {
		return cabinRank;
	}

	public String getFromCityCN() {
		return fromCityCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	public void setFromCityCN(String fromCityCN) {
		this.fromCityCN = fromCityCN;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToCityCN(String toCityCN) {
		this.toCityCN = toCityCN;
	}

}
