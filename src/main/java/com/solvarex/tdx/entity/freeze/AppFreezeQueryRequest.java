/*
 * Bundles the filters of a frozen-funds query: paging, a day range, an order id, a product type
 * and the onlyCurrent flag. The constructor sets all seven at once. The setters let a caller
 * change one value, such as the page, and send the same object again.
 */
package com.solvarex.tdx.entity.freeze;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFreezeQueryRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The page and page size are strings and have no range check; for example, "2" and "10" are
	 * passed as text.
	 */
	@Expose
	private String page; // 当前选中页码

	@Expose
	private String pageSize; // 分页尺寸

	@Expose
	private String startDay; // 开始日期

	@Expose
	private String endDay; // 结束日期

	@Expose
	private String orderId; // 订单号

	/**
	 * As a primitive, this flag cannot be left null the way the string filters can.
	 */
	@Expose
	private boolean onlyCurrent;

	@Expose
	private String productType; // 产品类型

	/**
	 * Arguments are stored unchecked, in the order page, pageSize, startDay, endDay, orderId,
	 * onlyCurrent, productType. Swapping two of the string arguments still compiles.
	 */
	public AppFreezeQueryRequest(String page, String pageSize,
			String startDay, String endDay, String orderId, boolean onlyCurrent, String productType) {
		this.page = page;
		this.pageSize = pageSize;
		this.startDay = startDay;
		this.endDay = endDay;
		this.orderId = orderId;
		this.onlyCurrent = onlyCurrent;
		this.productType = productType;
	}

	public String getEndDay() {
		return endDay;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getProductType() {
		return productType;
	}

	public String getStartDay() {
		return startDay;
	}

	public boolean isOnlyCurrent() {
		return onlyCurrent;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	public void setOnlyCurrent(boolean onlyCurrent) {
		this.onlyCurrent = onlyCurrent;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
}
