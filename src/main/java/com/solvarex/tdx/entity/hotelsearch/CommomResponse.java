/*
 * Holds the error and status fields shared by the response types that extend it.
 * responseStatusCode is a primitive int, so when the key is absent from the JSON it reads as 0.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommomResponse implements Serializable {
	@Expose
	public String errorId;
	@Expose
	public String errorText;
	@Expose
	public int responseStatusCode;
	
	public String getErrorId() {
		return errorId;
	}

	public String getErrorText() {
		return errorText;
	}

	public int getResponseStatusCode() {
		return responseStatusCode;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setResponseStatusCode(int responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}

	
}
