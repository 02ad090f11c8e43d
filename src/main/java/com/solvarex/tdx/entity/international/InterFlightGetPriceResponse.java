/*
 * Holds a list of InterPriceInfo entries, stored and returned as the same reference and null until
 * setPriceInfo runs.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class InterFlightGetPriceResponse implements Serializable{
	
	private List<InterPriceInfo> priceInfo;

	public List<InterPriceInfo> getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(List<InterPriceInfo> priceInfo) {
		this.priceInfo = priceInfo;
	}

	
}
