/*
 * Carries the three identifiers used to ask for an order's details, written as JSON through Gson's
 * @Expose marks. Unlike the other classes here it does not implement Serializable, and its only
 * constructor takes all three values.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

public class QueryRequest {
	@Expose
	private String orderId;
	@Expose
	private String extenalOrderId;
	@Expose
	private String insureId;
	
	public QueryRequest(String orderId, String extenalOrderId, String insureId) {
		super();
		this.orderId = orderId;
		this.extenalOrderId = extenalOrderId;
		this.insureId = insureId;
	}
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public String getInsureId() {
		return insureId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setInsureId(String insureId) {
		this.insureId = insureId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	
	
	
}
