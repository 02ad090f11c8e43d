/*
 * Holds a mobile number and the verification code for a code-based login. Both come from the
 * constructor, which is the only way to create one, and neither value is validated here.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppMobileLoginRequest implements Serializable{
	
	private String mobileNumber;		//手机号码
	private String verificationCode;		//验证码
	
	
	public AppMobileLoginRequest(String mobileNumber,
			String verificationCode) {
		this.mobileNumber = mobileNumber;
		this.verificationCode = verificationCode;
	}
	
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	

}
