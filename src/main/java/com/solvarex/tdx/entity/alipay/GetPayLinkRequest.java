/*
 * Serializable request bean holding the order identifiers, client details and payment flags for a
 * pay-link request, each field marked for Gson with @Expose. It has only the implicit no-argument
 * constructor, so callers set each value through its setter.
 */
package com.solvarex.tdx.entity.alipay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

// 获取支付链接接口请求
public class GetPayLinkRequest implements Serializable {

	/**
	 * Fixed non-default UID; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -2164698348690910019L;

	@Expose
	private String clientIP; // 客户端IP
	@Expose
	private String externalOrderID; // 外部订单ID
	@Expose
	private boolean huijun; // 是否是汇君卡支付
	@Expose
	private boolean mobile; // 是否是手机客户端支付
	@Expose
	private String operator; // 操作人名称
	@Expose
	private String orderID; // 订单ID
	@Expose
	private String payType; // 支付类型

	public String getClientIP() {
		return clientIP;
	}

	public String getExternalOrderID() {
		return externalOrderID;
	}

	public String getOperator() {
		return operator;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getPayType() {
		return payType;
	}

	/**
	 * Both boolean flags default to false when never set, so an unset flag and an explicit false
	 * look the same.
	 */
	public boolean isHuijun() {
		return huijun;
	}

	public boolean isMobile() {
		return mobile;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setExternalOrderID(String externalOrderID) {
		this.externalOrderID = externalOrderID;
	}

	public void setHuijun(boolean huijun) {
		this.huijun = huijun;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
