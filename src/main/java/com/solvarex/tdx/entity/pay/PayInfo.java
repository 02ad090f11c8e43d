package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PayInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String 	type;
	@Expose
	private String 	afterPayUrl;
	
	@Expose
	private String 	applySuccessUrl;
	@Expose
	private String 	remark;
	@Expose
	private String 	password;
	public PayInfo(String 	type,
			String 	afterPayUrl,
			String 	applySuccessUrl,
			String 	remark,
			String 	password){
		this.type = type;
		this.afterPayUrl = afterPayUrl;
		this.applySuccessUrl = applySuccessUrl;
		this.remark = remark;
		this.password = password;
	}
	public String getAfterPayUrl() {
		return afterPayUrl;
	}
	public String getApplySuccessUrl() {
		return applySuccessUrl;
	}
	public String getPassword() {
		return password;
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
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setType(String type) {
		this.type = type;
	}

}
