/*
 * Describes one insurance product as eight exposed strings for use inside an underwrite request;
 * values are set in the constructor and may be changed through the setters, with no parsing of
 * price, amount or term.
 */
package com.solvarex.tdx.entity.baoxiancreate;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String; no serialVersionUID is declared, so the
 * stream id follows the class shape.
 */
public class ProdInfo implements Serializable {

	// 保险产品ID
	@Expose
	private String id;

	// 保险产品名称
	@Expose
	private String prodName;

	// 保期
	@Expose
	private String term;

	// 保险金额
	@Expose
	private String insuranceAmount;

	// 保险类型代码
	@Expose
	private String typeCode;

	// 保险价格
	@Expose
	private String price;

	// 保险描述
	@Expose
	private String detail;

	// 适用范围
	@Expose
	private String applicationScope;

	/**
	 * All eight parameters are strings, so the compiler cannot catch a swapped pair; the order is
	 * id, name, term, amount, type code, price, detail, scope.
	 */
	public ProdInfo(String id, String prodName, String term,
			String insuranceAmount, String typeCode, String price,
			String detail, String applicationScope) {
		super();
		this.id = id;
		this.prodName = prodName;
		this.term = term;
		this.insuranceAmount = insuranceAmount;
		this.typeCode = typeCode;
		this.price = price;
		this.detail = detail;
		this.applicationScope = applicationScope;
	}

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
