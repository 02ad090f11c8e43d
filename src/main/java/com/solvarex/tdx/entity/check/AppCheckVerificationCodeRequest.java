/*
 * Pairs a mobile number with a verification code. The constructor sets both, and the setters can
 * replace either one later.
 */
package com.solvarex.tdx.entity.check;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppCheckVerificationCodeRequest implements Serializable {
	@Expose
	private String mobileNumber;
	
	private String verificationCode;
	
	public AppCheckVerificationCodeRequest(String mobileNumber,
			String verificationCode) {
		super();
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
