/*
 * Holds refund and change rule text as two plain strings.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

/**
 * 退改签规则
 */
public class TicktRule  implements Serializable{
	private String refund;
	private String endorse;

	/**
	 * Leaves both fields null until they are set.
	 */
	public TicktRule() {
	}
	/**
	 * Takes the arguments in the order refund, then endorse.
	 */
	public TicktRule(String refund, String endorse) {
		super();
		this.refund = refund;
		this.endorse = endorse;
	}

	public String getEndorse() {
		return endorse;
	}
	public String getRefund() {
		return refund;
	}

	public void setEndorse(String endorse) {
		this.endorse = endorse;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}
}
