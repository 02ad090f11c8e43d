/*
 * Gathers the full detail of an order returned by a query: identifiers, availability, payment
 * status and total price as strings, plus nested FlightInfo, PayInfo and ProdInfo objects and
 * lists of LogInfo, ReleatedOrder and UnderWritePerson entries. Gson builds the whole tree in one
 * pass from the @Expose fields. A nested object or list is left null when the data lacks it, so
 * callers must check before walking into it.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QueryResponse implements Serializable{

	private static final long serialVersionUID = -60372514053032550L;
	
	@Expose
	private String availOp;
	/**
	 * Spelled as it stands; with Gson's default naming the JSON key matches this spelling, as does
	 * the field of the same name in QueryRequest.
	 */
	@Expose
	private String extenalOrderId;
	@Expose
	private FlightInfo flightInfo;
	@Expose
	private List<LogInfo> logInfoList;
	@Expose
	private String orderId;
	@Expose
	private PayInfo payInfo;
	@Expose
	private String payStatus;
	@Expose
	private ProdInfo prodInfo;
	@Expose
	private List<ReleatedOrder> releatedOrderList;
	@Expose
	private String totalPrice;
	@Expose
	private List<UnderWritePerson> underwritePersons;
	
	
	public String getAvailOp() {
		return availOp;
	}
	public String getExtenalOrderId() {
		return extenalOrderId;
	}
	public FlightInfo getFlightInfo() {
		return flightInfo;
	}
	public List<LogInfo> getLogInfoList() {
		return logInfoList;
	}
	public String getOrderId() {
		return orderId;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public ProdInfo getProdInfo() {
		return prodInfo;
	}
	public List<ReleatedOrder> getReleatedOrderList() {
		return releatedOrderList;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public List<UnderWritePerson> getUnderwritePersons() {
		return underwritePersons;
	}
	public void setAvailOp(String availOp) {
		this.availOp = availOp;
	}
	public void setExtenalOrderId(String extenalOrderId) {
		this.extenalOrderId = extenalOrderId;
	}
	public void setFlightInfo(FlightInfo flightInfo) {
		this.flightInfo = flightInfo;
	}
	/**
	 * Stores the caller's list reference, and the getter returns it as is, so changes made through
	 * either side show in this object; the other two list setters behave the same.
	 */
	public void setLogInfoList(List<LogInfo> logInfoList) {
		this.logInfoList = logInfoList;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setProdInfo(ProdInfo prodInfo) {
		this.prodInfo = prodInfo;
	}
	public void setReleatedOrderList(List<ReleatedOrder> releatedOrderList) {
		this.releatedOrderList = releatedOrderList;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setUnderwritePersons(List<UnderWritePerson> underwritePersons) {
		this.underwritePersons = underwritePersons;
	}
	
}
