/*
 * Holds the international refund and change rules as one text value.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//退改签规则详情
public class RefundAndEndorseRuleInfo implements Serializable {

	private static final long serialVersionUID = -5326873646273942105L;
	@Expose//国际退改签规则
	private String internationalRuleStr;

	/**
	 * Returns the rule text exactly as received; any structure inside it must be parsed by the
	 * caller.
	 */
	public String getInternationalRuleStr() {
		return internationalRuleStr;
	}

	public void setInternationalRuleStr(String internationalRuleStr) {
		this.internationalRuleStr = internationalRuleStr;
	}
	
}
