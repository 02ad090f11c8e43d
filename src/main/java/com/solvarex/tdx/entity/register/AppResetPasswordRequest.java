/*
 * Starts a password reset using a mobile number, verification code, identifying code and device
 * id: the inputs of a mobile sign-up without the password. There is no no-argument constructor, so
 * it can only be created through the four-argument one, and setters can change any field
 * afterwards.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppResetPasswordRequest implements Serializable {

	private String mobileNumber;
	private String verificationCode;
	private String identifyingCode;
	private String deviceId;

	/**
	 * Takes four positional Strings, so keep the two code arguments in field order.
	 */
	public AppResetPasswordRequest(String mobileNumber,
			String verificationCode, String identifyingCode, String deviceId) {
		super();
		this.mobileNumber = mobileNumber;
		this.verificationCode = verificationCode;
		this.identifyingCode = identifyingCode;
		this.deviceId = deviceId;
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
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

}
