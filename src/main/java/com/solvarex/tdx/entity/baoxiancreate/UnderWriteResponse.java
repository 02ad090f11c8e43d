/*
 * Holds the result of an underwrite call as four exposed strings (order id, external order id, pay
 * status and pay URL) plus an exposed list of UnderWriteInfo; all are set in the constructor and
 * can be replaced through setters.
 */
package com.solvarex.tdx.entity.baoxiancreate;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.pay.UnderWriteInfo;

import java.io.Serializable;
import java.util.List;

public class UnderWriteResponse implements Serializable{
	@Expose
	private String orderId;
	@Expose
	private String extenalOrderId;
	@Expose
	private String payStatus;
	@Expose
	private String payUrl;
	@Expose
	private List<UnderWriteInfo> underWriteInfos;
	/**
	 * Four adjacent string parameters precede the list, so arguments must follow orderId,
	 * extenalOrderId, payStatus, payUrl exactly; the list is stored without copying.
	 */
	public UnderWriteResponse(String orderId, String extenalOrderId,
			String payStatus, String payUrl,
			List<UnderWriteInfo> underWriteInfos) {
		super();
		this.orderId = orderId;
		this.extenalOrderId = extenalOrderId;
		this.payStatus = payStatus;
		this.payUrl = payUrl;
		this.underWriteInfos = underWriteInfos;
	}
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public String getPayUrl() {
		return payUrl;
	}
	/**
	 * Returns the stored list itself, so callers that modify it change this response.
	 */
	public List<UnderWriteInfo> getUnderWriteInfos() {
		return underWriteInfos;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	public void setUnderWriteInfos(List<UnderWriteInfo> underWriteInfos) {
		this.underWriteInfos = underWriteInfos;
	}
	
	
	
}
