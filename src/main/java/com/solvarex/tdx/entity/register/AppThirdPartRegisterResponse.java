package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppThirdPartRegisterResponse implements Serializable{
	private String apiSignCode;
	private String apiUserName;
	private String contactMobile;
	private String contactUserName;
	private String customerProperty;
	private String customerType;
	private String errInfo;//为空表示无错误。非空情况下，填入错误代码+错误信息描述，请业务方自行在前端进行拼接	 	
	/**
	 * result is text, so compare it as "0"/"1" strings. It stays null if the reply never set it.
	 */
	private String result;//0：成功；1：失败（原因在errInfo中）	 	
	private String userKey;//用户客户编码	 	
	/**
	 * The field is username but the accessors say userName. Gson maps the key "username";
	 * bean-based mappers map "userName".
	 */
	private String username;
	/**
	 * @return the apiSignCode
	 */
	public String getApiSignCode() {
		return apiSignCode;
	}
	/**
	 * @return the apiUserName
	 */
	public String getApiUserName() {
		return apiUserName;
	}
	/**
	 * @return the contactMobile
	 */
	public String getContactMobile() {
		return contactMobile;
	}
	/**
	 * @return the contactUserName
	 */
	public String getContactUserName() {
		return contactUserName;
	}
	/**
	 * @return the customerProperty
	 */
	public String getCustomerProperty() {
		return customerProperty;
	}
	/**
	 * @return the customerType
	 */
	public String getCustomerType() {
		return customerType;
	}
	/**
	 * @return the errInfo
	 */
	public String getErrInfo() {
		return errInfo;
	}
	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
	/**
	 * @return the userKey
	 */
	public String getUserKey() {
		return userKey;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return username;
	}
	/**
	 * @param apiSignCode the apiSignCode to set
	 */
	public void setApiSignCode(String apiSignCode) {
		this.apiSignCode = apiSignCode;
	}
	/**
	 * @param apiUserName the apiUserName to set
	 */
	public void setApiUserName(String apiUserName) {
		this.apiUserName = apiUserName;
	}
	/**
	 * @param contactMobile the contactMobile to set
	 */
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	/**
	 * @param contactUserName the contactUserName to set
	 */
	public void setContactUserName(String contactUserName) {
		this.contactUserName = contactUserName;
	}
	/**
	 * @param customerProperty the customerProperty to set
	 */
	public void setCustomerProperty(String customerProperty) {
		this.customerProperty = customerProperty;
	}
	/**
	 * @param customerType the customerType to set
	 */
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	/**
	 * @param errInfo the errInfo to set
	 */
	public void setErrInfo(String errInfo) {
		this.errInfo = errInfo;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}
	/**
	 * @param userKey the userKey to set
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		// Writes the username field; the parameter name differs only in case.
		this.username = userName;
	}
}
