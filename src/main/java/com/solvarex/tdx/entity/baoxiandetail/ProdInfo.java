/*
 * Describes the product on an order: its id, name, type code, price, insured amount, term, scope
 * and details. Every field is a String, so price and amount are carried as text and any arithmetic
 * must parse them first; nothing here checks their format. QueryResponse holds one instance,
 * filled by Gson through the @Expose marks.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProdInfo implements Serializable{

	private static final long serialVersionUID = 346806726199495986L;
	
	/**
	 * With Gson's default naming policy the JSON key is the field name as spelled, so renaming any
	 * field here changes the key read and written.
	 */
	@Expose
	private String applicationScope;
	@Expose
	private String detail;
	@Expose
	private String id;
	@Expose
	private String insuranceAmount;
	@Expose
	private String price;
	@Expose
	private String prodName;
	@Expose
	private String term;
	@Expose
	private String typeCode;
	
	
	
	public String getApplicationScope() {
		return applicationScope;
	}
	public String getDetail() {
		return detail;
	}
	public String getId() {
		return id;
	}
	public String getInsuranceAmount() {
		return insuranceAmount;
	}
	public String getPrice() {
		return price;
	}
	public String getProdName() {
		return prodName;
	}
	public String getTerm() {
		return term;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setApplicationScope(String applicationScope) {
		this.applicationScope = applicationScope;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInsuranceAmount(String insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	
	
}
