/*
 * One identity document of a traveller: its number, a type code and an expiry date string, all
 * exposed to Gson.
 */
package com.solvarex.tdx.entity.travellerquery;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IdentityPaper implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	@Expose
	private String	deadline;	// 证件未过期截止日期，形如2014-12-12。
	@Expose
	private String	number;		// 证件号
	/**
	 * The type is a free string rather than an enum, so a code outside the listed set is stored as
	 * given.
	 */
	@Expose
	private String	type;		// 证件类型， NI：身份证，PP：护照，HT：港澳通行证，HX：港澳回乡证，HB：台湾通行证，ID：台湾身份证，HC：湾胞证，TB：台湾通行证，TC：台胞证。
	
	public String getDeadline()
	{
		return deadline;
	}
	
	public String getNumber()
	{
		return number;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setDeadline(String deadline)
	{
		this.deadline = deadline;
	}
	
	public void setNumber(String number)
	{
		this.number = number;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
}
