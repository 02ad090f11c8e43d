package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PayRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String 	orderId;
	@Expose
	private String 	extenalOrderId;
	
	@Expose
	private PayInfo 	payInfo;
	public PayRequest(String orderId,
			String extenalOrderId,
			PayInfo payInfo){
		this.orderId = orderId;
		this.extenalOrderId = extenalOrderId;
		this.payInfo = payInfo;
	}
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public String getOrderId() {
		return orderId;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	

}
