/*
 * Carries the two inputs of a followed-order list query: the page number as text and the logged-in
 * user's name.
 */
package com.solvarex.tdx.entity.guanzhu;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

// 查询-关注订单列表 请求参数
public class OrderListAttentionQueryCommonRequest implements Serializable {
	private static final long serialVersionUID = 1187527090981313249L;

	@Expose
	private String page; // 当前页码

	/**
	 * 登录用户名
	 */
	@Expose
	private String loginUserName;

	/**
	 * Neither argument is checked; a null name or a non-numeric page is stored as given.
	 */
	public OrderListAttentionQueryCommonRequest(String page, String loginUserName) {
		this.page = page;
		this.loginUserName = loginUserName;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public String getPage() {
		return page;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
