/*
 * Carries a mobile number, a password and a key. The key field matches the key of
 * AppResetPasswordResponse by name and type, and the empty constructor leaves all three fields
 * null so setters can fill them.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppResetPasswordDoRequest implements Serializable {
	private String mobileNumber;
	private String password;
	private String key;

	public AppResetPasswordDoRequest() {}
	public AppResetPasswordDoRequest(String mobileNumber, String password,
			String key) {
		super();
		this.mobileNumber = mobileNumber;
		this.password = password;
		this.key = key;
	}
	public String getKey() {
		return key;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public String getPassword() {
		return password;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
