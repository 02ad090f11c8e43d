/*
 * Names one person whose policy is to be cancelled, sent in AbortRequest's list. It pairs a
 * passenger name with a policy id and has no no-argument constructor.
 */
package com.solvarex.tdx.entity.tuibao;

import com.google.gson.annotations.Expose;

public class AbortPerson
{

	@Expose
	private String	name;
	@Expose
	private String	insureId;
	
	
	public AbortPerson(String name, String insureId)
	{
		this.name = name;
		this.insureId = insureId;
	}
	
	public String getInsureId()
	{
		return insureId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setInsureId(String insureId)
	{
		this.insureId = insureId;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
}
