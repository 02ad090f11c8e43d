/*
 * Serializable request wrapper built with no arguments. It captures the app-wide RequestMetaInfo
 * from TdxApp at construction and pairs it with a fresh CustomerServiceInfoRequest.
 */
package com.solvarex.tdx.entity.feedback;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.RequestMetaInfo;

import java.io.Serializable;

public class CustomerServiceRequest implements Serializable {
	private final RequestMetaInfo requestMetaInfo;
	private final CustomerServiceInfoRequest CustomerServiceInfoRequest;

	public CustomerServiceRequest() {
		this.requestMetaInfo = TdxApp.getInstance().getRequestMetaInfo();
		this.CustomerServiceInfoRequest = new CustomerServiceInfoRequest();
	}

}
