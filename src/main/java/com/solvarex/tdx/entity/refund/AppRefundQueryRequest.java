/*
 * Carries the filter for a paged refund search: page number, page size, date range, an order key
 * and a product type. All are Strings set through the constructor and can be changed later with
 * setters. Gson serializes the @Expose fields, and nothing here checks that the page values are
 * numeric or that startDay comes before endDay.
 */
package com.solvarex.tdx.entity.refund;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRefundQueryRequest implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/** 第几页 */
	@Expose
	private String page;
	
	/** 每页显示条数 */
	@Expose
	private String pageSize;
	
	/** 开始时间 */
	@Expose
	private String startDay;
	
	/** 结束时间 */
	@Expose
	private String endDay;
	
	/** PNR或订单号 */
	@Expose
	private String orderId;
	
	/** 产品类型 (flight,hotel,train,all) */
	@Expose
	private String productType;



	/**
	 * The arguments are positional and all Strings, so swapping startDay and endDay, or page and
	 * pageSize, still compiles and goes unnoticed.
	 */
	public AppRefundQueryRequest(String page, String pageSize, String startDay,
			String endDay, String orderId, String productType) {
		super();
		this.page = page;
		this.pageSize = pageSize;
		this.startDay = startDay;
		this.endDay = endDay;
		this.orderId = orderId;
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
	

	public void setEndDay(String endDay) {
		this.endDay = endDay;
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
