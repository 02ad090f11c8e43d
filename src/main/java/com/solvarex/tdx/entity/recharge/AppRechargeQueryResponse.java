/*
 * One page of recharge results: the page number and size, the total count as text, and the list of
 * AppRechargeItem rows, all exposed to Gson.
 */
package com.solvarex.tdx.entity.recharge;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppRechargeQueryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose
	private String page;
	@Expose
	private String pageSize;
	@Expose
	private String totalCount;
	
	@Expose
	private List<AppRechargeItem> rechargeList;
	
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	/**
	 * Returns the stored list itself, not a copy; it stays null if it was never set or if the key
	 * was missing from the parsed JSON.
	 */
	public List<AppRechargeItem> getRechargeList() {
		return rechargeList;
	}
	public String getTotalCount() {
		return totalCount;
	}
	
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setRechargeList(List<AppRechargeItem> rechargeList) {
		this.rechargeList = rechargeList;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
}
