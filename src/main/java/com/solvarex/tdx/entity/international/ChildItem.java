/*
 * Describes one priced option that a GroupItem holds in its childLists; a plain serializable bean
 * whose setters store values with no checks or derived fields.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

public class ChildItem implements Serializable {

	private String cabin;
	private String freightRuleQueryID;
	/**
	 * The price is text, unlike the double fields retrunCrash and retrunPoint, so callers must
	 * parse it before comparing or adding.
	 */
	private String price;
	/**
	 * Primitive fields default to false, 0 or 0.0 when never set, so an unset value cannot be told
	 * apart from a real false or zero.
	 */
	private boolean privatePrice;
	private int remainSeatCount;
	private double retrunCrash;
	private double retrunPoint;
	private String returnCity;
	/**
	 * returnType and singleType are plain ints with no range check here; whatever number is set is
	 * kept.
	 */
	private int returnType;
	private int singleType;

	public String getCabin() {
		return cabin;
	}

	public String getFreightRuleQueryID() {
		return freightRuleQueryID;
	}

	public String getPrice() {
		return price;
	}

	public int getRemainSeatCount() {
		return remainSeatCount;
	}

	public double getRetrunCrash() {
		return retrunCrash;
	}

	public double getRetrunPoint() {
		return retrunPoint;
	}

	public String getReturnCity() {
		return returnCity;
	}

	public int getReturnType() {
		return returnType;
	}

	public int getSingleType() {
		return singleType;
	}

	public boolean isPrivatePrice() {
		return privatePrice;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public void setFreightRuleQueryID(String freightRuleQueryID) {
		this.freightRuleQueryID = freightRuleQueryID;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrivatePrice(boolean privatePrice) {
		this.privatePrice = privatePrice;
	}

	public void setRemainSeatCount(int remainSeatCount) {
		this.remainSeatCount = remainSeatCount;
	}

	public void setRetrunCrash(double retrunCrash) {
		this.retrunCrash = retrunCrash;
	}

	public void setRetrunPoint(double retrunPoint) {
		this.retrunPoint = retrunPoint;
	}

	public void setReturnCity(String returnCity) {
		this.returnCity = returnCity;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}

	public void setSingleType(int singleType) {
		this.singleType = singleType;
	}

}
