/*
 * Request for a page of system messages for a sub-user account. Page and page size are carried as
 * strings exactly as passed, and the object has no getters, only exposed fields for serialization.
 */
package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

/**
 * 所有系统消息的请求
 */
public class SystemNotifyQueryRequest {

	/**
	 * page
	 */

	@Expose
	String page;

	/**
	 * pageSize
	 */
	@Expose
	String pageSize;

	/**
	 * subUserAccount
	 */
	@Expose
	String subUserAccount;

	public SystemNotifyQueryRequest(String page, String pageSize,
			String subUserAccount) {
		super();
		this.page = page;
		this.pageSize = pageSize;
		this.subUserAccount = subUserAccount;
	}

}
