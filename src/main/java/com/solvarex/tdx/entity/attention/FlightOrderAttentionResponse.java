/*
 * Response holding one String status for the attention request; it is not Serializable, and the
 * field stays null until Gson or the setter assigns it.
 */
package com.solvarex.tdx.entity.attention;

import com.google.gson.annotations.Expose;

public class FlightOrderAttentionResponse {

	@Expose
	private String flightOrderAttentionStatus; // 关注状态

	public String getFlightOrderAttentionStatus() {
		return flightOrderAttentionStatus;
	}

	public void setFlightOrderAttentionStatus(String flightOrderAttentionStatus) {
		this.flightOrderAttentionStatus = flightOrderAttentionStatus;
	}

}
