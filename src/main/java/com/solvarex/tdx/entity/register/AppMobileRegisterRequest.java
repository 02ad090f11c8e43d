/*
 * Collects what a mobile sign-up sends: phone number, verification code, identifying code, device
 * id and chosen password. It can be built empty and filled through setters, or filled all at once
 * through the five-argument constructor.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppMobileRegisterRequest implements Serializable{
	
	private String mobileNumber;		//手机号码
	private String verificationCode;		//验证码
	private String identifyingCode;			//识别码
	private String deviceId;			//设备号
	private String password;			//密码
	
	/**
	 * Leaves every field null until the setters run, which suits tools that create the object
	 * first and assign its fields afterwards.
	 */
	public AppMobileRegisterRequest() {
		
	}
	
	/**
	 * The parameters are positional Strings, and the two codes sit next to each other, so swapping
	 * them compiles without any warning.
	 */
	public AppMobileRegisterRequest(String mobileNumber,
			String verificationCode, String identifyingCode, String deviceId,
			String password) {
		this.mobileNumber = mobileNumber;
		this.verificationCode = verificationCode;
		this.identifyingCode = identifyingCode;
		this.deviceId = deviceId;
		this.password = password;
	}

	public String getDeviceId() {
		return deviceId;
	}
	public String getIdentifyingCode() {
		return identifyingCode;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getPassword() {
		return password;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setIdentifyingCode(String identifyingCode) {
		this.identifyingCode = identifyingCode;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
	
	

}
