package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightSearchRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<AppFsFlightRange> flightRange;
	@Expose
	private String cabinRank;
	public AppFlightSearchRequest(){
		
	}
	public AppFlightSearchRequest(List<AppFsFlightRange> flightRange,String cabinRank){
		this.flightRange = flightRange;
		this.cabinRank = cabinRank;
	}
	public String getCabinRank() {
		return cabinRank;
	}
	public List<AppFsFlightRange> getFlightRange() {
		return flightRange;
	}
	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}
	public void setFlightRange(List<AppFsFlightRange> flightRange) {
		this.flightRange = flightRange;
	}
	
}
