/*
 * Holds one page of refund search results: the page number, its size, the total record count and
 * the list of AppRefundItem rows. The counts stay Strings, so callers must parse them before doing
 * any arithmetic.
 */
package com.solvarex.tdx.entity.refund;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppRefundQueryResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/** 当前页 */
	@Expose
	private String page;
	
	/** 分页时每页条数 */
	@Expose
	private String pageSize;
	
	/** 退款信息列表 */
	@Expose
	private List<AppRefundItem> refundList;
	
	/** 总记录数 */
	@Expose
	private String totalCount;


	
	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}
	
	/**
	 * Returns the stored list itself. It is null when the JSON had no refundList, so check it
	 * before iterating.
	 */
	public List<AppRefundItem> getRefundList() {
		return refundList;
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
	
	public void setRefundList(List<AppRefundItem> refundList) {
		this.refundList = refundList;
	}
	
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	

}
