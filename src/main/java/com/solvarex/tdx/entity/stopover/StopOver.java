/*
 * One intermediate stop of a flight: departure time, arrival time and the stop city's three-letter
 * code, all kept as unparsed strings.
 */
package com.solvarex.tdx.entity.stopover;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StopOver implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The times stay strings, so any comparison or arithmetic on them has to parse them first.
	 */
	@Expose
	private String	fromTime;	// 出发时间
	@Expose
	private String	stopCity;	// 经停城市三字码
	@Expose
	private String	toTime;		// 到达时间
	
	public String getFromTime()
	{
		return fromTime;
	}
	
	public String getStopCity()
	{
		return stopCity;
	}
	
	public String getToTime()
	{
		return toTime;
	}
	
	public void setFromTime(String fromTime)
	{
		this.fromTime = fromTime;
	}
	
	public void setStopCity(String stopCity)
	{
		this.stopCity = stopCity;
	}
	
	public void setToTime(String toTime)
	{
		this.toTime = toTime;
	}
}
