/*
 * Response with one String status field, setAliasStatus; nothing here gives its values meaning,
 * and it stays null until assigned.
 */
package com.solvarex.tdx.entity.alias;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SetAliasResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String setAliasStatus;

	public String getSetAliasStatus() {
		return setAliasStatus;
	}

	public void setSetAliasStatus(String setAliasStatus) {
		this.setAliasStatus = setAliasStatus;
	}

}
