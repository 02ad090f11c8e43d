/*
 * Identifies one ticket to refund by passenger name, credential code and ticket number;
 * AppRefundInfo holds a list of these, and all three fields are @Expose for Gson.
 */
package com.solvarex.tdx.entity.returnticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 申请退票票号相关信息
 * 
 */
public class AppRtRefundDetail implements Serializable {

	private static final long serialVersionUID = -8322416615206884238L;

	@Expose
	private String name;

	@Expose
	private String credentialCode;

	@Expose
	private String ticketNo;

	// <CredentialCode>...</CredentialCode>
	// <Name>...</Name>
	// <TicketNo>...</TicketNo>

	public AppRtRefundDetail() {
		// The no-arg constructor lets reflective mappers such as Gson build an empty instance.
		super();
	}

	/**
	 * Arguments run name, credentialCode, ticketNo; all three are strings, so swapped arguments
	 * still compile.
	 */
	public AppRtRefundDetail(String name, String credentialCode,
			String ticketNo) {
		super();
		this.name = name;
		this.credentialCode = credentialCode;
		this.ticketNo = ticketNo;
	}

	public String getCredentialCode() {
		return credentialCode;
	}

	public String getName() {
		return name;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setCredentialCode(String credentialCode) {
		this.credentialCode = credentialCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

}
