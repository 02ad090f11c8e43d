package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UnderWriteInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String 	insureId;
	@Expose
	private String 	name;
	@Expose
	private String 	status;
	public String getInsureId() {
		return insureId;
	}
	public String getName() {
		return name;
	}
	public String getStatus() {
		return status;
	}
	public void setInsureId(String insureId) {
		this.insureId = insureId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
