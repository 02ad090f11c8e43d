/*
 * Serializable request body whose only field, huijun, is always true.
 */
package com.solvarex.tdx.entity.feedback;

import java.io.Serializable;

public class CustomerServiceInfoRequest implements Serializable {
	private final boolean huijun;

	public CustomerServiceInfoRequest() {
		this.huijun = true;
	}
}
