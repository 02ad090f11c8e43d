package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

/**
 * 登录的请求
 *
 */
public class UserLoginRequest {
	/**
	 * 用户名
	 */
    @Expose
	private String username;
    /**
     * 返回类型
     */
    @Expose
    private String responseDataType;
    /**
     * 密码
     */
    @Expose
    private String password;
    /**
     * 构造函数
     * @param username 用户名
     * @param responseDataType  返回类型
     * @param password 密码
     */
    public UserLoginRequest(String username, String responseDataType,
            String password) {
        // The password comes third, after responseDataType, not second. All three are Strings, so
        // a swap still compiles.
        this.username = username;
        this.responseDataType = responseDataType;
        this.password = password;
    }
    /**
     * 获取密码
     * @return 密码
     */
    public String getPassword() {
        return password;
    }
    /**
     * 获取返回类型
     * @return 返回类型
     */
    public String getResponseDataType() {
        return responseDataType;
    }
    /**
     * 获取用户名
     * @return 用户名
     */
    public String getUsername() {
        return username;
    }
    /**
     * 设置密码
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * 设置返回类型
     * @param responseDataType
     */
    public void setResponseDataType(String responseDataType) {
        this.responseDataType = responseDataType;
    }
    /**
     * 设置用户名
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }
    
}
