/*
 * Request carrying a mobile number and an app type for sending a verification code, both @Expose
 * for Gson.
 */
package com.solvarex.tdx.entity.send;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppSendVerificationCodeRequest implements Serializable{
	@Expose
	private String mobileNumber;
	@Expose
	private String appType;
	/**
	 * This is the only constructor, so the class has no no-arg constructor; the mobile number
	 * comes first, then the app type.
	 */
	public AppSendVerificationCodeRequest( String mobileNumber,String appType) {
		super();
		this.mobileNumber = mobileNumber;
		this.appType = appType;
		
	}
	public String getAppType() {
		return appType;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	
}
