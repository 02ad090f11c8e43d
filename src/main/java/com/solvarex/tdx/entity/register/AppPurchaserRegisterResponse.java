/*
 * Holds a purchaser sign-up reply: a registerStatus string and a list of ErrorInfo entries, both
 * marked @Expose for Gson. The list stays null when the reply does not contain it.
 */
package com.solvarex.tdx.entity.register;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppPurchaserRegisterResponse implements Serializable {
	
	@Expose
	private List<ErrorInfo> error;
	@Expose
	private String registerStatus;
	
	public List<ErrorInfo> getError() {
		return error;
	}
	public String getRegisterStatus() {
		return registerStatus;
	}
	public void setError(List<ErrorInfo> error) {
		this.error = error;
	}
	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}
	
	
	
	
}
