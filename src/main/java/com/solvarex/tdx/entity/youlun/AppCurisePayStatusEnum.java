/*
 * The two outcomes of a payment, used as the result of AppCurisePayResponse.
 */
package com.solvarex.tdx.entity.youlun;

import java.io.Serializable;

public enum AppCurisePayStatusEnum implements Serializable {
	SUCCESS, // 成功
	FAILED  // 失败
}
