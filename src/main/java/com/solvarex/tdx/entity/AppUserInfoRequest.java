/*
 * Carries the login user name as the single exposed field of a user-info request, for Gson
 * serialization.
 */
package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

/**
 * 得到用户信息的请求
 */
public class AppUserInfoRequest {
    @Expose
    String loginUserName;

    /**
     * 构造函数
     * @param username 用户名
     */
    public AppUserInfoRequest(String username) {
        this.loginUserName = username;
    }
}
