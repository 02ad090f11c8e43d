/*
 * Base request carrying five exposed strings that identify the platform, customer, method,
 * timestamp and signature. There is no no-argument constructor, so every subclass must pass all
 * five to super, as AdShowRequest does.
 */
package com.solvarex.tdx.entity.home;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 公共请求对象
 */
public class CommomRequest implements Serializable {
	@Expose
	public String platformKey;
	@Expose
	public String customerKey;
	@Expose
	public String method;
	@Expose
	public String timestamp;
	@Expose
	public String signature;

	/**
	 * Copies each argument straight into its field in one step with no checks, so null or empty
	 * values are kept as given.
	 */
	public CommomRequest(String platformKey, String customerKey, String method, String timestamp, String signature) {
		this.platformKey = platformKey;
		this.customerKey = customerKey;
		this.method = method;
		this.timestamp = timestamp;
		this.signature = signature;
	}

	public String getCustomerKey() {
		return customerKey;
	}

	public String getMethod() {
		return method;
	}

	public String getPlatformKey() {
		return platformKey;
	}

	public String getSignature() {
		return signature;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setCustomerKey(String customerKey) {
		this.customerKey = customerKey;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setPlatformKey(String platformKey) {
		this.platformKey = platformKey;
	}

	/**
	 * Replacing the signature does not touch the other fields; whatever relates it to them is not
	 * checked here.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
