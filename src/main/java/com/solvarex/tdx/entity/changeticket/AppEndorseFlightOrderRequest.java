/*
 * Describes a ticket-change request for one order: the order id, endorseType, memo, rule text and
 * endorseUrl, plus a list of AppEndorseInfo entries. Each of those entries nests its own segment
 * and ticket lists. Every field is marked @Expose, so Gson writes the whole tree in one pass.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppEndorseFlightOrderRequest implements Serializable{
	private static final long serialVersionUID = 5160212086506871202L;
	@Expose
	private List<AppEndorseInfo> endorseInfos;
	@Expose
	private String endorseType;
	@Expose
	private String endorseUrl;
	@Expose
	private String memo;
	@Expose
	private String orderId;
	@Expose
	private String refundAndEndorseRule;
	public List<AppEndorseInfo> getEndorseInfos() {
		return endorseInfos;
	}
	public String getEndorseType() {
		return endorseType;
	}
	public String getEndorseUrl() {
		return endorseUrl;
	}
	public String getMemo() {
		return memo;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getRefundAndEndorseRule() {
		return refundAndEndorseRule;
	}
	/**
	 * Stores the caller's list object itself rather than a copy, so later changes the caller makes
	 * to that list show up in this request.
	 */
	public void setEndorseInfos(List<AppEndorseInfo> endorseInfos) {
		this.endorseInfos = endorseInfos;
	}
	public void setEndorseType(String endorseType) {
		this.endorseType = endorseType;
	}
	public void setEndorseUrl(String endorseUrl) {
		this.endorseUrl = endorseUrl;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setRefundAndEndorseRule(String refundAndEndorseRule) {
		this.refundAndEndorseRule = refundAndEndorseRule;
	}
}
