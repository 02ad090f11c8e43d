/*
 * Holds an external account's open ID and its type for a third-party login. Both values come from
 * the only constructor and are passed on unchecked.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppThirdPartLoginRequest implements Serializable{
	
	private String openId;		//OpenID
	private String openIdType;		//OpenID类型(WEIXIN)
	
	public AppThirdPartLoginRequest(String openId,
			String openIdType) {
		this.openId = openId;
		this.openIdType = openIdType;
	}
	
	public String getOpenId() {
		return openId;
	}
	public String getOpenIdType() {
		return openIdType;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setOpenIdType(String openIdType) {
		this.openIdType = openIdType;
	}
	

}
