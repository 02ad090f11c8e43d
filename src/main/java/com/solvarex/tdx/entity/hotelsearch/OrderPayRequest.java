/*
 * Carries a pay call for one order: the order id, a pay type and a passwd value, on top of the
 * five common values passed to CommomRequest. passwd is its own field, separate from the password
 * argument that goes to the superclass.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderPayRequest extends CommomRequest implements Serializable {
	@Expose private String orderId;
	@Expose private String passwd;
	@Expose private String payType;
	public OrderPayRequest(String ota, String user, String password,
			String lang, String channel) {
		super(ota, user, password, lang, channel);
	}
	/**
	 * Sets all three pay fields at once; the five-argument constructor leaves them null for
	 * setters to fill.
	 */
	public OrderPayRequest(String ota, String user, String password,
			String lang, String channel,String orderId, String passwd, String payType) {
		super(ota, user, password, lang, channel);
		this.orderId = orderId;
		this.passwd = passwd;
		this.payType = payType;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPasswd() {
		return passwd;
	}
	public String getPayType() {
		return payType;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
