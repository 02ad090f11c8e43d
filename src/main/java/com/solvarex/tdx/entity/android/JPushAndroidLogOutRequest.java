/*
 * Serializable request carrying only the login user name, set through the constructor and
 * replaceable by the setter; Gson sees it through @Expose.
 */
package com.solvarex.tdx.entity.android;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class JPushAndroidLogOutRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String loginUserName;

	public JPushAndroidLogOutRequest(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

}
