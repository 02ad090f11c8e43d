/*
 * Groups the price quotes for one offer: one AppPriceInfo in each passenger-type field, plus a
 * list of AppEndorseAndRefundRule entries. Any of the three quotes may be null when the response
 * omits that passenger type, so check each before use.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GroupPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private AppPriceInfo aduPriceInfo;
	@Expose
	private List<AppEndorseAndRefundRule> appEndorseAndRefundRule;
	@Expose
	private AppPriceInfo chdPriceInfo;
	@Expose
	private AppPriceInfo infPriceInfo;

	public AppPriceInfo getAduPriceInfo() {
		return aduPriceInfo;
	}

	/**
	 * The rule list is returned by reference, so changes to it alter this object's state.
	 */
	public List<AppEndorseAndRefundRule> getAppEndorseAndRefundRule() {
		return appEndorseAndRefundRule;
	}

	public AppPriceInfo getChdPriceInfo() {
		return chdPriceInfo;
	}

	public AppPriceInfo getInfPriceInfo() {
		return infPriceInfo;
	}

	public void setAduPriceInfo(AppPriceInfo aduPriceInfo) {
		this.aduPriceInfo = aduPriceInfo;
	}

	public void setAppEndorseAndRefundRule(List<AppEndorseAndRefundRule> appEndorseAndRefundRule) {
		this.appEndorseAndRefundRule = appEndorseAndRefundRule;
	}

	public void setChdPriceInfo(AppPriceInfo chdPriceInfo) {
		this.chdPriceInfo = chdPriceInfo;
	}

	public void setInfPriceInfo(AppPriceInfo infPriceInfo) {
		this.infPriceInfo = infPriceInfo;
	}

}
