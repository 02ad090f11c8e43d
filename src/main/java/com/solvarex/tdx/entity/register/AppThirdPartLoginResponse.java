/*
 * Carries a third-party login reply with the same result, error, user key and account fields as
 * AppMobileLoginResponse, minus toChangePassword and key. Unlike the other responses, the name
 * field here is spelled username.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppThirdPartLoginResponse implements Serializable {
	
	private String result;		//返回状态(SUCCESS成功，FAILED不成功)
	private String errInfo;		//不成功时返回错误信息
	private String userKey;		//用户唯一性标识
	private String contactUserName;		//联系人
	/**
	 * Gson maps fields by name, so the JSON must use the key "username". The accessors are named
	 * getUserName and setUserName, so bean-style tools see the property "userName".
	 */
	private String username;			//用户名
	private String customerType;		//客户类型
	private String contactMobile;		//联系人手机
	private String customerProperty;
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
	/**
	 * Returns the text exactly as received. Compare it with equals, not ==.
	 */
	public String getResult() {
		return result;
	}
	public String getUserKey() {
		return userKey;
	}
	public String getUserName() {
		return username;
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
	public void setUserName(String username) {
		this.username = username;
	}
}
