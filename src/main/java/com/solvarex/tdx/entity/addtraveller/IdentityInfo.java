/*
 * Serializable holder for one identity document's type, number and deadline, with the three
 * @Expose fields as the payload Gson sees.
 */
package com.solvarex.tdx.entity.addtraveller;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IdentityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String identityType;
	@Expose
	private String number;
	@Expose
	private String deadline;

	/**
	 * This is the only constructor, so callers must supply all three values at once; the setters
	 * later replace them one by one and accept null without checks.
	 */
	public IdentityInfo(String identityType, String number, String deadline) {
		this.identityType = identityType;
		this.number = number;
		this.deadline = deadline;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getIdentityType() {
		return identityType;
	}

	public String getNumber() {
		return number;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
