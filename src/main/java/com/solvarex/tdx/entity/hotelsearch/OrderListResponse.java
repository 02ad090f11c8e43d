/*
 * Holds one page of orders as read back from an order list call, with the page position and a
 * total count. The total count is a long, so it can go beyond the int range used for pageIndex and
 * pageSize. The list is stored and returned by reference, and it is null if the payload had no
 * orders entry.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends CommomResponse implements Serializable {
	@Expose private List<Order> orders;
	@Expose private int pageIndex;
	@Expose private int pageSize;
	@Expose private long totalCounts;
	public List<Order> getOrders() {
		return orders;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public long getTotalCounts() {
		return totalCounts;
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
	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}
	
}
