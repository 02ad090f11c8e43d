/*
 * The two payment methods, used as payType in both the payment request and the payment response.
 */
package com.solvarex.tdx.entity.youlun;

import java.io.Serializable;

public enum AppCurisePayTypeEnum implements Serializable{
	ALIPAY, //支付宝方式
	ACCOUNTPAY  // 余额方式
}
