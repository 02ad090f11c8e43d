/*
 * Bundles the parts of an underwrite request: an external order id, a ProdInfo, a FlightInfo, a
 * PayInfo and a list of UnderWritePerson. Each part is an exposed field, so an exposure-filtering
 * Gson writes them as nested JSON objects and an array, and the nested classes need @Expose on
 * their own fields for those to appear.
 */
package com.solvarex.tdx.entity.baoxiancreate;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.entity.pay.PayInfo;

import java.io.Serializable;
import java.util.List;

public class UnderWriteRequest implements Serializable{
	@Expose
	private String extenalOrderId;
	@Expose
	private ProdInfo prodInfo;
	@Expose
	private FlightInfo flightInfo;
	@Expose
	private PayInfo payInfo;
	@Expose
	private List<UnderWritePerson> underWritePersons;
	/**
	 * References are kept as passed: the persons list is not copied, so later changes by the
	 * caller show up in this request.
	 */
	public UnderWriteRequest(String extenalOrderId, ProdInfo prodInfo,
			FlightInfo flightInfo, PayInfo payInfo,
			List<UnderWritePerson> underWritePersons) {
		super();
		this.extenalOrderId = extenalOrderId;
		this.prodInfo = prodInfo;
		this.flightInfo = flightInfo;
		this.payInfo = payInfo;
		this.underWritePersons = underWritePersons;
	}
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public FlightInfo getFlightInfo() {
		return flightInfo;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public ProdInfo getProdInfo() {
		return prodInfo;
	}
	public List<UnderWritePerson> getUnderWritePersons() {
		return underWritePersons;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setFlightInfo(FlightInfo flightInfo) {
		this.flightInfo = flightInfo;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setProdInfo(ProdInfo prodInfo) {
		this.prodInfo = prodInfo;
	}
	public void setUnderWritePersons(List<UnderWritePerson> underWritePersons) {
		this.underWritePersons = underWritePersons;
	}
	
	
	
}
