/*
 * Holds the payment details of an order, two URLs, a remark and a type, as plain strings with no
 * validation. QueryResponse carries one instance, and Gson maps the fields through their @Expose
 * marks.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PayInfo implements Serializable{
	
	private static final long serialVersionUID = 643232093022024484L;
	
	@Expose
	private String afterPayUrl;
	@Expose
	private String applySuccessUrl;
	@Expose
	private String remark;
	/**
	 * Keeps whatever text the data gives; the class defines no fixed set of allowed values.
	 */
	@Expose
	private String type;
	
	
	public String getAfterPayUrl() {
		return afterPayUrl;
	}
	public String getApplySuccessUrl() {
		return applySuccessUrl;
	}
	public String getRemark() {
		return remark;
	}
	public String getType() {
		return type;
	}
	public void setAfterPayUrl(String afterPayUrl) {
		this.afterPayUrl = afterPayUrl;
	}
	public void setApplySuccessUrl(String applySuccessUrl) {
		this.applySuccessUrl = applySuccessUrl;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
