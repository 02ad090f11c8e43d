/*
 * Reply to the stop-over lookup: one exposed list of StopOver entries, which stays null until
 * setStop is called or a deserializer fills it.
 */
package com.solvarex.tdx.entity.stopover;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class FlightStopQueryResponse implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	@Expose
	private List<StopOver> stop;//经停信息

	public List<StopOver> getStop()
	{
		return stop;
	}

	public void setStop(List<StopOver> stop)
	{
		this.stop = stop;
	}

}
