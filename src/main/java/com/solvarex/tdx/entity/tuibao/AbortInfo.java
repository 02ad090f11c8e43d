/*
 * Outcome of cancelling one passenger's insurance policy, returned in AbortResponse's list. It
 * holds the policy id, the passenger name and a status text. Unlike most entities here, it is not
 * Serializable.
 */
package com.solvarex.tdx.entity.tuibao;

import com.google.gson.annotations.Expose;

public class AbortInfo
{
	@Expose
	private String	insureId;	// 保单号
	@Expose
	private String	name;		// 乘客名称
	@Expose
	private String	status;		// 状态，success表示成功，否则表示失败的原因
	
	public String getInsureId()
	{
		return insureId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public void setInsureId(String insureId)
	{
		this.insureId = insureId;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
}
