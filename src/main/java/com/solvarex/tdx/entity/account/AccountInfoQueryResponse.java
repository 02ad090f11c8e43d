/*
 * Holds the three account balance figures from the account query; Gson fills them field by field,
 * or callers use the setters.
 */
package com.solvarex.tdx.entity.account;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

// 账户信息查询接口响应
public class AccountInfoQueryResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Amounts stay as Strings, so no parsing or rounding happens here; callers must convert them
	 * and handle null when a value was absent.
	 */
	@Expose
	private String availableAmount;
	@Expose
	private String depositAmount;
	@Expose
	private String freezeAmount;

	public String getAvailableAmount() {
		return availableAmount;
	}

	public String getDepositAmount() {
		return depositAmount;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

}
