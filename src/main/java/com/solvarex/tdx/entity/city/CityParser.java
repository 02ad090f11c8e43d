/*
 * Wraps a ResponseMetaInfo together with a GetHotDomesticCitiesAndAllCitiesResponse, and both are
 * set and read through plain accessors.
 */
package com.solvarex.tdx.entity.city;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;

import java.io.Serializable;

public class CityParser implements Serializable {
	private ResponseMetaInfo mInfo;
	private GetHotDomesticCitiesAndAllCitiesResponse mResponse;

	public ResponseMetaInfo getInfo() {
		return mInfo;
	}

	public GetHotDomesticCitiesAndAllCitiesResponse getResponse() {
		return mResponse;
	}

	public void setInfo(ResponseMetaInfo mInfo) {
		this.mInfo = mInfo;
	}

	public void setResponse(GetHotDomesticCitiesAndAllCitiesResponse mResponse) {
		this.mResponse = mResponse;
	}

}
