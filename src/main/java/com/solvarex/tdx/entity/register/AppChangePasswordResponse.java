/*
 * Carries the outcome of a password change as a status string plus error text. Both stay null
 * until they are set.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppChangePasswordResponse implements Serializable{
	
	private String result;		//返回状态
	private String errInfo;		//错误信息
	
	public String getErrInfo() {
		return errInfo;
	}
	public String getResult() {
		return result;
	}
	public void setErrInfo(String errInfo) {
		this.errInfo = errInfo;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	

}
