/*
 * Request pairing an alias with a login user name; both come through the only constructor and are
 * exposed to Gson.
 */
package com.solvarex.tdx.entity.alias;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SetAliasRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String alias;
	@Expose
	private String loginUserName;

	/**
	 * Argument order is alias first, then login user name; both are Strings, so swapping them
	 * still compiles.
	 */
	public SetAliasRequest(String alias, String loginUserName) {
		this.alias = alias;
		this.loginUserName = loginUserName;
	}

	public String getAlias() {
		return alias;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

}
