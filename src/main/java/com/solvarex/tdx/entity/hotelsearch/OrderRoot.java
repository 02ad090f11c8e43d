/*
 * Holds one page of orders together with an error id, error text and a numeric status code. Unlike
 * OrderListResponse it extends nothing, so every value it needs is declared here. The paging
 * fields match OrderListResponse in name and type, so the same JSON page fields fill either class.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OrderRoot implements Serializable {
	@Expose private String errorId;
	@Expose private String errorText;
	@Expose private List<Order> orders;
	@Expose private int pageIndex;
	@Expose private int pageSize;
	/**
	 * Primitive int, so it reads 0 when the payload gives no status code, and that 0 cannot be
	 * told apart from a status of zero.
	 */
	@Expose private int responseStatusCode;
	@Expose private long totalCounts;
	public String getErrorId() {
		return errorId;
	}
	public String getErrorText() {
		return errorText;
	}
	public List<Order> getOrders() {
		return orders;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getResponseStatusCode() {
		return responseStatusCode;
	}
	public long getTotalCounts() {
		return totalCounts;
	}
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setResponseStatusCode(int responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}
	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}

}
