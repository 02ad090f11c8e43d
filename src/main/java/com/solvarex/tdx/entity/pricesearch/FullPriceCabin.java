/*
 * Full published fares for three cabins, Y, C and F, each split into adult, child and infant,
 * giving nine int fields that are all exposed to Gson and reached through plain accessors. The
 * values are whole ints with no unit conversion, and a fare that was never set stays 0, which
 * looks the same as a real zero fare.
 */
package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FullPriceCabin implements Serializable{
	private static final long serialVersionUID = 1L;
	// Y舱位全价（经济舱）
	@Expose
	private int yPrice;
	// Y舱位全价（经济舱）儿童票
	@Expose
	private int yChildPrice;
	// Y舱位全价（经济舱）婴儿票
	@Expose
	private int yInfantPrice;
	// C舱位全价（商务舱）
	@Expose
	private int cPrice;
	// C舱位全价（商务舱）儿童票
	@Expose
	private int cChildPrice;
	// C舱位全价（商务舱）婴儿票
	@Expose
	private int cInfantPrice;
	// F舱位全价（头等舱）
	@Expose
	private int fPrice;
	// F舱位全价（头等舱）儿童票
	@Expose
	private int fChildPrice;
	// F舱位全价（头等舱）婴儿票
	@Expose
	private int fInfantPrice;
	/**
	 * The accessor names keep the lowercase cabin letter (getyPrice, setcPrice) to match the
	 * fields yPrice, cPrice and fPrice, which Gson uses as JSON keys by default, so renaming a
	 * field also changes its key.
	 */
	public int getyPrice() {
		return yPrice;
	}
	public int getyChildPrice() {
		return yChildPrice;
	}
	public int getyInfantPrice() {
		return yInfantPrice;
	}
	public int getcPrice() {
		return cPrice;
	}
	public int getcChildPrice() {
		return cChildPrice;
	}
	public int getcInfantPrice() {
		return cInfantPrice;
	}
	public int getfPrice() {
		return fPrice;
	}
	public int getfChildPrice() {
		return fChildPrice;
	}
	public int getfInfantPrice() {
		return fInfantPrice;
	}
	public void setyPrice(int yPrice) {
		this.yPrice = yPrice;
	}
	public void setyChildPrice(int yChildPrice) {
		this.yChildPrice = yChildPrice;
	}
	public void setyInfantPrice(int yInfantPrice) {
		this.yInfantPrice = yInfantPrice;
	}
	public void setcPrice(int cPrice) {
		this.cPrice = cPrice;
	}
	public void setcChildPrice(int cChildPrice) {
		this.cChildPrice = cChildPrice;
	}
	public void setcInfantPrice(int cInfantPrice) {
		this.cInfantPrice = cInfantPrice;
	}
	public void setfPrice(int fPrice) {
		this.fPrice = fPrice;
	}
	public void setfChildPrice(int fChildPrice) {
		this.fChildPrice = fChildPrice;
	}
	public void setfInfantPrice(int fInfantPrice) {
		this.fInfantPrice = fInfantPrice;
	}
	
}
