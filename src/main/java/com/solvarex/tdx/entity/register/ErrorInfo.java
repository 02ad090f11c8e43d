/*
 * Holds an integer error code and its text as a Serializable bean; only errorKey carries @Expose,
 * so a Gson instance that excludes unexposed fields skips errorReason.
 */
package com.solvarex.tdx.entity.register;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

	@Expose
	private int errorKey; // 错误码
	private String errorReason; // 错误说明

	public int getErrorKey() {
		return errorKey;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorKey(int errorKey) {
		this.errorKey = errorKey;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

}
