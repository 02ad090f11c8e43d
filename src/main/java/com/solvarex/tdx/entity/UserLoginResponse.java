package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户登录的响应
 */
public class UserLoginResponse implements Serializable {
    /**
	 * 序列号
	 */
	private static final long serialVersionUID = -3843450890371395289L;
	/**
     * 用户名
     */
    @Expose
    private String apiUserName;
    /**
     * API访问秘钥
     */
    @Expose
    private String apiSignCode;
    /**
     * 联系人姓名
     */
    @Expose
    private String contactUserName;
    /**
     * 联系人电话
     */
    @Expose
    private String contactMobile;
    /**
     * 用户标识名
     */
    private String userKey;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 返回的用户信息
     */
    private AppUserInfoResponse appUserInfoResponse;
    /**
     * 获取API访问秘钥
     * @return 秘钥
     */
    public String getApiSignCode() {
        // apiSignCode is returned exactly as received, with no copy or masking.
        return apiSignCode;
    }
    /**
     * 获取用户名，不是联系人
     * @return 用户名
     */
    public String getApiUserName() {
        // apiUserName is @Expose and is a separate field from the unexposed userName; the two can
        // differ.
        return apiUserName;
    }
    /**
	 * 获得返回的用户信息
	 * 
	 * @return the appUserInfoResponse
	 */
	public AppUserInfoResponse getAppUserInfoResponse() {
		// appUserInfoResponse has no @Expose, so a Gson that excludes unexposed fields leaves it
		// null. Its class must stay Serializable, or serializing this response throws
		// NotSerializableException.
		return appUserInfoResponse;
	}
	/**
     * 获取 联系人电话
     * @return 联系人电话
     */
    public String getContactMobile() {
        return contactMobile;
    }
    /**
     * 获取 联系人姓名
     * @return 联系人姓名
     */
    public String getContactUserName() {
        return contactUserName;
    }
    /**
     * 获取用户标识名
     * @return 用户标识名
     */
    public String getUserKey() {
        return userKey;
    }
    /**
     * 获取用户名
     * @return 用户名
     */
    public String getUserName() {
        return userName;
    }
    /**
     * 设置访问秘钥代码
     * @param apiSignCode
     */
    public void setApiSignCode(String apiSignCode) {
        this.apiSignCode = apiSignCode;
    }
    /**
     * 设置用户名
     * @param apiUserName 用户名
     */
    public void setApiUserName(String apiUserName) {
        this.apiUserName = apiUserName;
    }
    /**
	 * 设置返回的用户信息
	 * 
	 * @param appUserInfoResponse
	 *            the appUserInfoResponse to set
	 */
	public void setAppUserInfoResponse(
			AppUserInfoResponse appUserInfoResponse) {
		this.appUserInfoResponse = appUserInfoResponse;
	}
	/**
     * 设置联系人电话
     * @param contactMobile 联系人电话
     */
    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
    /**
     * 设置联系人姓名
     * @param contactUserName 联系人姓名
     */
    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }
    /**
     * 设置用户的keys
     * @param userKey 用户的keys
     */
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
    /**
     * 设置用户名
     * @param userName 用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
}
