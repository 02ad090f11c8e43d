/*
 * Criteria for a paged recharge query: a date range, a query type, a page number and a page size.
 * All five are strings, set in the constructor and changeable through setters.
 */
package com.solvarex.tdx.entity.recharge;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRechargeQueryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose
	private String startDay;
	@Expose
	private String endDay;
	@Expose
	private String queryType;
	@Expose
	private String page;
	@Expose
	private String pageSize;
	
	/**
	 * The parameters run page, pageSize, startDay, endDay, queryType, which is not the field
	 * order, and since all five are Strings the compiler cannot catch swapped arguments; this is
	 * the only constructor declared.
	 */
	public AppRechargeQueryRequest(String page, String pageSize,
			String startDay, String endDay, String queryType){
		this.page = page;
		this.pageSize = pageSize;
		this.startDay = startDay;
		this.endDay = endDay;
		this.queryType = queryType;
	}
	
	public String getEndDay() {
		return endDay;
	}
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getQueryType() {
		return queryType;
	}
	public String getStartDay() {
		return startDay;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	
	
}
