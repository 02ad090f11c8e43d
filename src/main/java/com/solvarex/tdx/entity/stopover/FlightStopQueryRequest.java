/*
 * Request body for a flight stop-over lookup. It holds a flight number and a departure date as
 * plain strings, both exposed to Gson, and takes them from the constructor or the setters.
 */
package com.solvarex.tdx.entity.stopover;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FlightStopQueryRequest implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	@Expose
	private String flightNo;//航班号
	
	@Expose
	private String fromDate;//起飞日期 例如：2015-05-05

	/**
	 * Neither value is checked here, so a null flight number or a date in another format is stored
	 * unchanged.
	 */
	public FlightStopQueryRequest(String flightNo, String fromDate)
	{
		this.flightNo = flightNo;
		this.fromDate = fromDate;
	}

	public String getFlightNo()
	{
		return flightNo;
	}

	public String getFromDate()
	{
		return fromDate;
	}

	public void setFlightNo(String flightNo)
	{
		this.flightNo = flightNo;
	}

	public void setFromDate(String fromDate)
	{
		this.fromDate = fromDate;
	}

}
