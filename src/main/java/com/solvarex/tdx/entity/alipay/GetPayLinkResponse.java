/*
 * Serializable response bean with the payment link, amount, status, type and latest pay time; Gson
 * fills the @Expose fields, and the setters allow manual filling.
 */
package com.solvarex.tdx.entity.alipay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

// 获取支付链接接口响应
public class GetPayLinkResponse implements Serializable {

	private static final long serialVersionUID = 7484152395815769001L;

	@Expose
	private String latestPayTime; // 最迟付款时间
	@Expose
	private double payPrice; // 支付金额
	@Expose
	private boolean payStatus; // 支付状态
	@Expose
	private String payType; // 支付类型
	@Expose
	private String payUrl; // 支付链接串

	public String getLatestPayTime() {
		return latestPayTime;
	}

	/**
	 * payPrice is a binary double, so a value such as 0.1 is stored approximately; round it before
	 * display or comparison.
	 */
	public double getPayPrice() {
		return payPrice;
	}

	public String getPayType() {
		return payType;
	}

	public String getPayUrl() {
		return payUrl;
	}

	/**
	 * payStatus is primitive, so a response that omits it reads as false.
	 */
	public boolean isPayStatus() {
		return payStatus;
	}

	public void setLatestPayTime(String latestPayTime) {
		this.latestPayTime = latestPayTime;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}

	public void setPayStatus(boolean payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

}
