/*
 * Lists the two outcomes of a cancellation, SUCCESS and FAILED.
 */
package com.solvarex.tdx.entity.guonei;

public enum OrderCancelStatusEnum {
	SUCCESS, FAILED
}
