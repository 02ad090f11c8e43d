/*
 * Collects the filters for an order-list query as strings, either all at once through the
 * seven-argument constructor or one at a time through setters after the no-argument constructor.
 * Every field carries @Expose, and Gson by default leaves null fields out, so only the filters
 * that were set appear in the written JSON. Unlike the neighbouring entities, this class is not
 * Serializable.
 */
package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

public class OrderListQueryRequest {

	// 附加信息：被保险人全称
	@Expose
	private String insuree;

	// 查询页号
	@Expose
	private String page;

	// 订单号
	@Expose
	private String orderId;

	// 开始日期
	@Expose
	private String opStartDay;

	// 结束日期
	@Expose
	private String opEndDay;

	// 订单状态
	@Expose
	private String status;

	// 附加信息：保险产品
	@Expose
	private String insureProd;

	// 账号
	@Expose
	private String subUserAccount;

	/**
	 * Leaves every filter null, for callers that set only the filters they need.
	 */
	public OrderListQueryRequest() {
	}

	/**
	 * insuree is not a parameter, so it stays null here until setInsuree is called; page is a
	 * string and gets no range check.
	 */
	public OrderListQueryRequest(String page, String orderId,
			String opStartDay, String opEndDay, String status,
			String insureProd, String subUserAccount) {
		super();
		this.page = page;
		this.orderId = orderId;
		this.opStartDay = opStartDay;
		this.opEndDay = opEndDay;
		this.status = status;
		this.insureProd = insureProd;
		this.subUserAccount = subUserAccount;
	}

	public String getInsureProd() {
		return insureProd;
	}

	public String getInsuree() {
		return insuree;
	}

	public String getOpEndDay() {
		return opEndDay;
	}

	public String getOpStartDay() {
		return opStartDay;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPage() {
		return page;
	}

	public String getStatus() {
		return status;
	}

	public String getSubUserAccount() {
		return subUserAccount;
	}

	public void setInsureProd(String insureProd) {
		this.insureProd = insureProd;
	}

	public void setInsuree(String insuree) {
		this.insuree = insuree;
	}

	public void setOpEndDay(String opEndDay) {
		this.opEndDay = opEndDay;
	}

	public void setOpStartDay(String opStartDay) {
		this.opStartDay = opStartDay;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubUserAccount(String subUserAccount) {
		this.subUserAccount = subUserAccount;
	}

}
