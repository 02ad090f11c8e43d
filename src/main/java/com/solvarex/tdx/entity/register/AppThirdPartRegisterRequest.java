/*
 * Ties an open ID of a given type to a mobile number and its verification code. The constructor
 * sets all four fields at once.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppThirdPartRegisterRequest implements Serializable{
	
	private String mobileNumber;		//手机号码
	private String verificationCode;		//验证码
	private String openId;		//OpenID
	private String openIdType;		//OpenID类型(WEIXIN)
	
	/**
	 * Takes positional Strings: the mobile number and code first, then the open ID and its type.
	 * Mixing up the pairs still compiles without error.
	 */
	public AppThirdPartRegisterRequest(String mobileNumber,
			String verificationCode, String openId, String openIdType) {
		this.mobileNumber = mobileNumber;
		this.verificationCode = verificationCode;
		this.openId = openId;
		this.openIdType = openIdType;
	}
	
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getOpenId() {
		return openId;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
	
	
}
