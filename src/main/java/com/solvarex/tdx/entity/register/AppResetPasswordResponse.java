/*
 * Carries a reply made of a result, error text and a key. The key has the same name and type as
 * the key of AppResetPasswordDoRequest, so it can be copied across directly.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppResetPasswordResponse implements Serializable {

	private String result;
	private String errInfo;
	private String key;

	/**
	 * The empty constructor leaves all fields null so the object can be filled by setters or
	 * reflection.
	 */
	public AppResetPasswordResponse() {}
	
	public AppResetPasswordResponse(String result, String errInfo, String key) {
		super();
		this.result = result;
		this.errInfo = errInfo;
		this.key = key;
	}
	public String getErrInfo() {
		return errInfo;
	}
	public String getKey() {
		return key;
	}
	public String getResult() {
		return result;
	}
	public void setErrInfo(String errInfo) {
		this.errInfo = errInfo;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
}
