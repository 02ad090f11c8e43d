/*
 * Top-level static-data reply holding an error ID, error text, response status code and a list of
 * StaticData cities, all @Expose for Gson. Unlike StaticDataResponse it declares its own status
 * fields instead of inheriting them.
 */
package com.solvarex.tdx.entity.staticdata;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class StaticDataRoot implements Serializable {

	@Expose
	private String errorId;
	@Expose
	private String errorText;
	/**
	 * The status code is a string, so callers compare it with equals rather than numerically.
	 */
	@Expose
	private String responseStatusCode;
	@Expose
	private List<StaticData> staticDatas;

	// <ErrorId>...</ErrorId>
	// <ErrorText>...</ErrorText>
	// <ResponseStatusCode>...</ResponseStatusCode>
	// <StaticDatas>
	// <StaticData>...</StaticData>
	// </StaticDatas>
	public String getErrorId() {
		return errorId;
	}

	public String getErrorText() {
		return errorText;
	}

	public String getResponseStatusCode() {
		return responseStatusCode;
	}

	public List<StaticData> getStaticDatas() {
		return staticDatas;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setResponseStatusCode(String responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}

	public void setStaticDatas(List<StaticData> staticDatas) {
		this.staticDatas = staticDatas;
	}

}
