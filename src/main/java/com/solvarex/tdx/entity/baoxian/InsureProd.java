/*
 * Holds one insurance product as text fields plus three nested limit objects, filled through the
 * all-argument constructor or the setters and read back through the getters. Every field carries
 * Gson's @Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation writes and
 * reads all of them; under other Gson setups the annotation changes nothing. Prices, amounts and
 * the term are kept as strings, so no parsing or range checking happens here.
 */
package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable is declared without a serialVersionUID, so Java derives the stream id from the
 * class shape, and adding, removing or retyping a field makes earlier serialized copies
 * unreadable.
 */
public class InsureProd implements Serializable {

	// 保险产品id
	@Expose
	private String prodId;

	// 保险产品名称
	@Expose
	private String prodName;

	// 保险产品类型代码
	@Expose
	private String typeCode;

	// 保险产品适用范围
	@Expose
	private String applicationScope;

	// 保险类型
	@Expose
	private String insureType;

	// 保险费用
	@Expose
	private String price;

	// 保险份数
	@Expose
	private CountLimit countLimit;

	// 被保险人年龄限制
	@Expose
	private InsuredAgeLimit insuredAgeLimit;

	// 投保年龄限制
	@Expose
	private UnderWriteAgeLimit underWriteAgeLimit;

	// 产品描述
	@Expose
	private String desp;

	// 保险金额
	@Expose
	private String insuranceAmount;

	// 正常价格
	@Expose
	private String normalPrice;

	// 公司名称
	@Expose
	private String companyName;

	// 保险期限
	@Expose
	private String term;

	/**
	 * Fourteen parameters, eleven of them strings; term sits between price and countLimit rather
	 * than in field order, so a swapped string argument still compiles and lands in the wrong
	 * field. Nothing is checked or copied: nulls and the given limit objects are stored as passed.
	 */
	public InsureProd(String prodId, String prodName, String typeCode,
			String applicationScope, String insureType, String price,
			String term, CountLimit countLimit,
			InsuredAgeLimit insuredAgeLimit,
			UnderWriteAgeLimit underWriteAgeLimit, String desp,
			String insuranceAmount, String normalPrice, String companyName) {
		super();
		this.prodId = prodId;
		this.prodName = prodName;
		this.typeCode = typeCode;
		this.applicationScope = applicationScope;
		this.insureType = insureType;
		this.price = price;
		this.term = term;
		// Java serialization writes countLimit, insuredAgeLimit and underWriteAgeLimit along with
		// this object, so their classes must also be Serializable or writing fails with
		// NotSerializableException.
		this.countLimit = countLimit;
		this.insuredAgeLimit = insuredAgeLimit;
		this.underWriteAgeLimit = underWriteAgeLimit;
		this.desp = desp;
		this.insuranceAmount = insuranceAmount;
		this.normalPrice = normalPrice;
		this.companyName = companyName;
	}

	public String getApplicationScope() {
		return applicationScope;
	}

	public String getCompanyName() {
		return companyName;
	}

	public CountLimit getCountLimit() {
		return countLimit;
	}

	public String getDesp() {
		return desp;
	}

	public String getInsuranceAmount() {
		return insuranceAmount;
	}

	public String getInsureType() {
		return insureType;
	}

	public InsuredAgeLimit getInsuredAgeLimit() {
		return insuredAgeLimit;
	}

	public String getNormalPrice() {
		return normalPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getProdId() {
		return prodId;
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

	public UnderWriteAgeLimit getUnderWriteAgeLimit() {
		return underWriteAgeLimit;
	}

	public void setApplicationScope(String applicationScope) {
		this.applicationScope = applicationScope;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCountLimit(CountLimit countLimit) {
		this.countLimit = countLimit;
	}

	public void setDesp(String desp) {
		this.desp = desp;
	}

	public void setInsuranceAmount(String insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public void setInsureType(String insureType) {
		this.insureType = insureType;
	}

	public void setInsuredAgeLimit(InsuredAgeLimit insuredAgeLimit) {
		this.insuredAgeLimit = insuredAgeLimit;
	}

	public void setNormalPrice(String normalPrice) {
		this.normalPrice = normalPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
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

	public void setUnderWriteAgeLimit(UnderWriteAgeLimit underWriteAgeLimit) {
		this.underWriteAgeLimit = underWriteAgeLimit;
	}

}
