package com.solvarex.tdx.entity.message;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppHasUnreadMessageRequest implements Serializable{

	@Expose
	private String subUserAccount;

	public AppHasUnreadMessageRequest(String subUserAccount) {
		super();
		this.subUserAccount = subUserAccount;
	}

	public String getSubUserAccount() {
		return subUserAccount;
	}

	public void setSubUserAccount(String subUserAccount) {
		this.subUserAccount = subUserAccount;
	}

	
	
}
