/*
 * Carries the reply to a mobile login: a result string, error text, a user key, and account and
 * contact details. Beyond the fields of AppMobileRegisterResponse it adds toChangePassword and
 * key. Every value is a String, so the password-change flag arrives as text rather than as a
 * boolean.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppMobileLoginResponse implements Serializable{
	
	private String result;		//返回结果(成功SUCCESS ,失败FAILED)
	private String errInfo;		//错误信息
	private String userKey;		//用户唯一性标识
	/**
	 * This holds text such as "false", not a Java boolean. Boolean.parseBoolean turns every value
	 * other than "true" (in any case) into false, including null.
	 */
	private String toChangePassword;		//是否立即修改密码(false表示不修改密码)
	private String contactUserName;		//联系人
	private String userName;			//用户名
	private String customerType;		//客户类型
	private String contactMobile;		//联系人手机
	private String customerProperty;
	private String apiUserName;
	private String apiSignCode;
	private String key;
	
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
	public String getKey() {
		return key;
	}
	/**
	 * Returns the raw string. Compare it with equals against "SUCCESS" or "FAILED", because == on
	 * Strings checks identity, not content.
	 */
	public String getResult() {
		return result;
	}
	public String getToChangePassword() {
		return toChangePassword;
	}
	public String getUserKey() {
		return userKey;
	}
	public String getUserName() {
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
	public void setKey(String key) {
		this.key = key;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setToChangePassword(String toChangePassword) {
		this.toChangePassword = toChangePassword;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	

}
