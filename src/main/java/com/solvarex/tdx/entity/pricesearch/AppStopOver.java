/*
 * One stop on a route: the city code, its Chinese name, and the stay as two java.util.Date values,
 * all exposed to Gson. The plain accessors do not check that fromTime comes before toDate.
 */
package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class AppStopOver implements Serializable{
	private static final long serialVersionUID = 1L;
	// 停留城市，不要忽略结束城市
	@Expose
	private String stopCity;
	@Expose
	private String stopCityCN;
	// 起始时间
	@Expose
	private Date fromTime;
	@Expose
	private Date toDate;
	public String getStopCity() {
		return stopCity;
	}
	/**
	 * Both Date getters return the stored object itself, so changing the returned Date also
	 * changes this stop.
	 */
	public Date getFromTime() {
		return fromTime;
	}
	public Date getToDate() {
		return toDate;
	}
	public void setStopCity(String stopCity) {
		this.stopCity = stopCity;
	}
	public void setFromTime(Date fromTime) {
		this.fromTime = fromTime;
	}
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
	public String getStopCityCN() {
		return stopCityCN;
	}
	public void setStopCityCN(String stopCityCN) {
		this.stopCityCN = stopCityCN;
	}
	
	
}
