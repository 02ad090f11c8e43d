package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PayResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String extenalOrderId;
	@Expose
	private String orderId;
	
	@Expose
	private String payUrl;
	@Expose
	private String payStatus;
	@Expose
	private List<UnderWriteInfo> underWriteInfos;
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPayUrl() {
		return payUrl;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public List<UnderWriteInfo> getUnderWriteInfos() {
		return underWriteInfos;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setUnderWriteInfos(List<UnderWriteInfo> underWriteInfos) {
		this.underWriteInfos = underWriteInfos;
	}
	
	

}
