/*
 * Holds one refund record as text fields that Gson can fill from JSON or write to it, and
 * AppRefundQueryResponse carries a list of these records. Every field is a String, so the amount
 * and the day are not parsed or checked here and reach callers exactly as received.
 */
package com.solvarex.tdx.entity.refund;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRefundItem implements Serializable{

	/**
	 * A fixed version ID lets Java serialization read instances written before compatible field
	 * changes. Change it only when old serialized forms should be refused.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 退款金额 */
	@Expose
	private String amount;
	
	/** PNR  */
	@Expose
	private String pnr;
	
	/** 产品类型 (flight,hotel,train) */
	@Expose
	private String productType;
	
	/** 退款时间 */
	@Expose
	private String refundDay;
	
	/** 关联订单Id */
	@Expose
	private String relatedOrderId;
	
	/** 退款摘要 */
	@Expose
	private String summary;

	
	
	public String getAmount() {
		return amount;
	}

	public String getPnr() {
		return pnr;
	}
	
	public String getProductType() {
		return productType;
	}
	
	public String getRefundDay() {
		return refundDay;
	}
	
	public String getRelatedOrderId() {
		return relatedOrderId;
	}
	
	
	public String getSummary() {
		return summary;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public void setRefundDay(String refundDay) {
		this.refundDay = refundDay;
	}
	
	public void setRelatedOrderId(String relatedOrderId) {
		this.relatedOrderId = relatedOrderId;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
