package com.solvarex.tdx.entity.orderpay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderPayRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String 	afterPayUrl;
	@Expose
	private String 	clientIP;
	@Expose
	private String 	externalOrderID;
	
	@Expose
	private String 	mobile;
	@Expose
	private String 	operator;
	@Expose
	private String 	orderID;
	@Expose
	private String 	payBank;

	@Expose
	private String 	payPassword;
	@Expose
	private String 	payType;
	
	
	
	public String getAfterPayUrl() {
		return afterPayUrl;
	}
	public String getClientIP() {
		return clientIP;
	}
	public String getExternalOrderID() {
		return externalOrderID;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOperator() {
		return operator;
	}
	public String getOrderID() {
		return orderID;
	}
	public String getPayBank() {
		return payBank;
	}
	public String getPayPassword() {
		return payPassword;
	}
	public String getPayType() {
		return payType;
	}
	public void setAfterPayUrl(String afterPayUrl) {
		this.afterPayUrl = afterPayUrl;
	}
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}
	public void setExternalOrderID(String externalOrderID) {
		this.externalOrderID = externalOrderID;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setPayBank(String payBank) {
		this.payBank = payBank;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}

}
