/*
 * Holds a reply with a result and error text, plus the account and contact details also found in
 * the login responses, with contactUserEmail as an extra field. Its name accessors are spelled
 * differently: getUsername and setUsername read and write the userName field.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppResetPasswordDoResponse implements Serializable {

	private String result;
	private String errInfo;
	private String userKey;
	private String contactUserName;
	/**
	 * Gson matches JSON by field name, so this field maps to a "userName" key. Bean-style tools
	 * that go through the accessors see a property named "username" instead.
	 */
	private String userName;
	private String customerType;
	private String customerProperty;
	private String contactUserEmail;
	private String contactMobile;
	private String apiUserName;
	private String apiSignCode;
	
	public String getApiSignCode() {
		return apiSignCode;
	}
	public String getApiUserName() {
		return apiUserName;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public String getContactUserEmail() {
		return contactUserEmail;
	}
	public String getContactUserName() {
		return contactUserName;
	}
	public String getCustomerProperty() {
		return customerProperty;
	}
	public String getCustomerType() {
		return customerType;
	}
	public String getErrInfo() {
		return errInfo;
	}
	public String getResult() {
		return result;
	}
	public String getUserKey() {
		return userKey;
	}
	/**
	 * Returns userName. The lower-case n in the method name only affects tools that work through
	 * accessors, not Gson.
	 */
	public String getUsername() {
		return userName;
	}
	public void setApiSignCode(String apiSignCode) {
		this.apiSignCode = apiSignCode;
	}
	public void setApiUserName(String apiUserName) {
		this.apiUserName = apiUserName;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public void setContactUserEmail(String contactUserEmail) {
		this.contactUserEmail = contactUserEmail;
	}
	public void setContactUserName(String contactUserName) {
		this.contactUserName = contactUserName;
	}
	public void setCustomerProperty(String customerProperty) {
		this.customerProperty = customerProperty;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public void setErrInfo(String errInfo) {
		this.errInfo = errInfo;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public void setUsername(String usernmae) {
		this.userName = usernmae;
	}
}
