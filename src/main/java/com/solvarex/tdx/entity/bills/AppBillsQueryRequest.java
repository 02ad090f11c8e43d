/*
 * Carries the paging and filter values for a bills query, all as strings and all marked @Expose so
 * Gson puts each one in the request body. The only constructor sets all eight fields at once, so a
 * caller must pass every value. Passing null leaves that field empty, and a Gson instance without
 * serializeNulls then leaves it out of the JSON. The setters can change single fields afterwards.
 */
package com.solvarex.tdx.entity.bills;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppBillsQueryRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose
	private String page;
	@Expose
	private String pageSize;
	@Expose
	private String startDay;
	@Expose
	private String endDay;
	@Expose
	private String payer;
	@Expose
	private String orderId;
	@Expose
	private String productType;
	@Expose
	private String fundFlow;
	/**
	 * Values are stored as given, so page and pageSize get no range or number check here, and a
	 * value such as "0" or "abc" is passed on unchanged.
	 */
	public AppBillsQueryRequest(String page, String pageSize, String startDay,
			String endDay, String payer, String orderId, String productType,
			String fundFlow) {
		super();
		this.page = page;
		this.pageSize = pageSize;
		this.startDay = startDay;
		this.endDay = endDay;
		this.payer = payer;
		this.orderId = orderId;
		this.productType = productType;
		this.fundFlow = fundFlow;
	}
	public String getEndDay() {
		return endDay;
	}
	public String getFundFlow() {
		return fundFlow;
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
	public String getPayer() {
		return payer;
	}
	public String getProductType() {
		return productType;
	}
	public String getStartDay() {
		return startDay;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public void setFundFlow(String fundFlow) {
		this.fundFlow = fundFlow;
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
	public void setPayer(String payer) {
		this.payer = payer;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
}
