/*
 * Serializable request type with no fields, so an instance carries no query parameters.
 */
package com.solvarex.tdx.entity.account;

import java.io.Serializable;

// 账户信息查询接口请求
public class AccountInfoQueryRequest implements Serializable {

	private static final long serialVersionUID = 1L;

}
