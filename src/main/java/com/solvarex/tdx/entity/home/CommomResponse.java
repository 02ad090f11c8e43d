/*
 * Base response holding an error id, error text and an int status code, all private and reached
 * only through getters and setters; AdShowResponse extends it.
 */
package com.solvarex.tdx.entity.home;

import com.google.gson.annotations.Expose;

/**
 * 公共返回对象
 */
public class CommomResponse {
	@Expose
	private String errorId;
	@Expose
	private String errorText;
	/**
	 * As an int it reads 0 when never set, so a missing code cannot be told apart from a code of
	 * 0.
	 */
	@Expose
	private int responseStatusCode;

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
