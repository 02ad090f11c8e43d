/*
 * Wraps one freightLimitQueryID as a price request; because the only constructor takes that id,
 * the class has no no-arg constructor.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

public class InterFlightGetPriceRequest implements Serializable{

	private String freightLimitQueryID;

	public InterFlightGetPriceRequest(String freightLimitQueryID) {
		this.freightLimitQueryID = freightLimitQueryID;
	}

	public String getFreightLimitQueryID() {
		return freightLimitQueryID;
	}

	public void setFreightLimitQueryID(String freightLimitQueryID) {
		this.freightLimitQueryID = freightLimitQueryID;
	}

}
