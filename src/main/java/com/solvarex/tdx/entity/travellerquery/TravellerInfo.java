/*
 * Groups travellers in a query result: a character string, a total count and the list of Traveller
 * records, all exposed to Gson.
 */
package com.solvarex.tdx.entity.travellerquery;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TravellerInfo implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	@Expose
	private String		character;	// 姓名拼贴
	
	/**
	 * Nothing here keeps totalCount equal to the list's size. The count comes from the data or the
	 * setter, so a count of 20 can sit beside a list of 10.
	 */
	@Expose
	private int			totalCount;	// 总数
	
	@Expose
	private List<Traveller>	traveller;	// 旅客
	
	public String getCharacter()
	{
		return character;
	}
	
	public int getTotalCount()
	{
		return totalCount;
	}
	
	public List<Traveller> getTraveller()
	{
		return traveller;
	}
	
	public void setCharacter(String character)
	{
		this.character = character;
	}
	
	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}
	
	public void setTraveller(List<Traveller> traveller)
	{
		this.traveller = traveller;
	}
}
