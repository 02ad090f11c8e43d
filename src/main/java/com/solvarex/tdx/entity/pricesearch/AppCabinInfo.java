package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppCabinInfo implements Serializable{
	private static final long serialVersionUID 	= 1L;

	@Expose
	private int 			boundFacePrice;
	@Expose
	private String 			boundSaleFlag;
	@Expose
	private String 			cabinCode;
	@Expose
	private String 			cabinCodeCN;
	
	@Expose
	private String 			cabinRank;
	@Expose
	private String 			cabinRankDetail;
	@Expose
	private boolean 		canIndendentSale;
	@Expose
	private int 			discount;
	@Expose
	private String 			endorsement;
	@Expose
	private int 			facePrice;
	@Expose
	private List<AppFsPolicy> policy;
	@Expose
	private int 			restSeatNumber;
	@Expose
	private boolean 		specialPriceCab;
	@Expose
	private boolean 		takenSeat;
	
	public int getBoundFacePrice() {
		return boundFacePrice;
	}



	public String getBoundSaleFlag() {
		return boundSaleFlag;
	}



	public String getCabinCode() {
		return cabinCode;
	}



	public String getCabinRank() {
		return cabinRank;
	}

	public String getCabinRankDetail() {
		return cabinRankDetail;
	}



	public int getDiscount() {
		return discount;
	}

	public String getEndorsement() {
		return endorsement;
	}

	public int getFacePrice() {
		return facePrice;
	}

	public List<AppFsPolicy> getPolicy() {
		return policy;
	}

	public int getRestSeatNumber() {
		return restSeatNumber;
	}

	public boolean isCanIndendentSale() {
		return canIndendentSale;
	}

	public boolean isSpecialPriceCab() {
		return specialPriceCab;
	}

	public boolean isTakenSeat() {
		return takenSeat;
	}

	public void setBoundFacePrice(int boundFacePrice) {
		this.boundFacePrice = boundFacePrice;
	}

	public void setBoundSaleFlag(String boundSaleFlag) {
		this.boundSaleFlag = boundSaleFlag;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	public void setCabinRankDetail(String cabinRankDetail) {
		this.cabinRankDetail = cabinRankDetail;
	}

	public void setCanIndendentSale(boolean canIndendentSale) {
		this.canIndendentSale = canIndendentSale;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setEndorsement(String endorsement) {
		this.endorsement = endorsement;
	}

	public void setFacePrice(int facePrice) {
		this.facePrice = facePrice;
	}

	public void setPolicy(List<AppFsPolicy> policy) {
		this.policy = policy;
	}

	public void setRestSeatNumber(int restSeatNumber) {
		this.restSeatNumber = restSeatNumber;
	}

	public void setSpecialPriceCab(boolean specialPriceCab) {
		this.specialPriceCab = specialPriceCab;
	}

	public void setTakenSeat(boolean takenSeat) {
		this.takenSeat = takenSeat;
	}

	public String getCabinCodeCN() {
		return cabinCodeCN;
	}

	public void setCabinCodeCN(String cabinCodeCN) {
		this.cabinCodeCN = cabinCodeCN;
	}
}
