package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFsFlightScheduled implements Serializable{
	private static final long serialVersionUID 	= 1L;
	
	@Expose
	private String 		airCompanyLogo;
	@Expose
	private AirPortFee 		airportFee;
	@Expose
	private List<AppCabinInfo>	cabinInfo;
	@Expose
	private boolean 	crossDay;
	@Expose
	private String 		flightDuration;
	@Expose
	private String 		flightNo;
	@Expose
	private String 		flightNoCN;
	@Expose
	private String 		fromAirport;
	@Expose
	private String 		fromAirportCN;
	@Expose
	private String 		fromDate;
	@Expose
	private String 		fromTower;
	@Expose
	private FuelTax 		fuelTax;
	@Expose
	private FullPriceCabin fullPriceCabin;
	@Expose
	private String 		isArmyRule;
	@Expose
	private String 		mealType;
	@Expose
	private String 		planeModel;
	@Expose
	private String		realFlightNo;
	@Expose
	private String		realFlightNoCN;
	@Expose
	private int 		referPunctualityRate;
	@Expose
	private boolean		shareFlightNo;
	@Expose
	private List<AppStopOver> 	stop;
	@Expose
	private int 		stopCount;
	@Expose
	private String 		toAirport;
	@Expose
	private String 		toAirportCN;
	@Expose
	private String 		toDate;
	@Expose
	private String 		toTower;
	
	public String getAirCompanyLogo() {
		return airCompanyLogo;
	}

	public AirPortFee getAirPortFee() {
		return airportFee;
	}
	public AirPortFee getAirportFee() {
		return airportFee;
	}


	public List<AppCabinInfo> getCabinInfo() {
		return cabinInfo;
	}


	public String getFlightDuration() {
		return flightDuration;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightNoCN() {
		return flightNoCN;
	}

	public String getFromAirport() {
		return fromAirport;
	}

	public String getFromAirportCN() {
		return fromAirportCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getFromTower() {
		return fromTower;
	}

	public FuelTax getFuelTax() {
		return fuelTax;
	}

	public FullPriceCabin getFullPriceCabin() {
		return fullPriceCabin;
	}

	public String getIsArmyRule() {
		return isArmyRule;
	}


	public String getMealType() {
		return mealType;
	}


	public String getPlaneModel() {
		return planeModel;
	}


	public String getRealFlightNo() {
		return realFlightNo;
	}


	public String getRealFlightNoCN() {
		return realFlightNoCN;
	}

	public int getReferPunctualityRate() {
		return referPunctualityRate;
	}

	public List<AppStopOver> getStop() {
		return stop;
	}

	public int getStopCount() {
		return stopCount;
	}

	public String getToAirport() {
		return toAirport;
	}

	public String getToAirportCN() {
		return toAirportCN;
	}

	public String getToDate() {
		return toDate;
	}


	public String getToTower() {
		return toTower;
	}



	public boolean isCrossDay() {
		return crossDay;
	}



	public boolean isShareFlightNo() {
		return shareFlightNo;
	}


	public void setAirCompanyLogo(String airCompanyLogo) {
		this.airCompanyLogo = airCompanyLogo;
	}


	public void setAirPortFee(AirPortFee airPortFee) {
		this.airportFee = airPortFee;
	}

	public void setAirportFee(AirPortFee airPortFee) {
		this.airportFee = airPortFee;
	}

	public void setCabinInfo(List<AppCabinInfo> cabinInfo) {
		this.cabinInfo = cabinInfo;
	}

	public void setCrossDay(boolean crossDay) {
		this.crossDay = crossDay;
	}

	public void setFlightDuration(String flightDuration) {
		this.flightDuration = flightDuration;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightNoCN(String flightNoCN) {
		this.flightNoCN = flightNoCN;
	}

	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
	}

	public void setFromAirportCN(String fromAirportCN) {
		this.fromAirportCN = fromAirportCN;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setFromTower(String fromTower) {
		this.fromTower = fromTower;
	}

	public void setFuelTax(FuelTax fuelTax) {
		this.fuelTax = fuelTax;
	}

	public void setFullPriceCabin(FullPriceCabin fullPriceCabin) {
		this.fullPriceCabin = fullPriceCabin;
	}


	public void setIsArmyRule(String isArmyRule) {
		this.isArmyRule = isArmyRule;
	}


	public void setMealType(String mealType) {
		this.mealType = mealType;
	}


	public void setPlaneModel(String planeModel) {
		this.planeModel = planeModel;
	}


	public void setRealFlightNo(String realFlightNo) {
		this.realFlightNo = realFlightNo;
	}


	public void setRealFlightNoCN(String realFlightNoCN) {
		this.realFlightNoCN = realFlightNoCN;
	}


	public void setReferPunctualityRate(int referPunctualityRate) {
		this.referPunctualityRate = referPunctualityRate;
	}

	public void setShareFlightNo(boolean shareFlightNo) {
		this.shareFlightNo = shareFlightNo;
	}

	public void setStop(List<AppStopOver> stop) {
		this.stop = stop;
	}

	public void setStopCount(int stopCount) {
		this.stopCount = stopCount;
	}

	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
	}

	public void setToAirportCN(String toAirportCN) {
		this.toAirportCN = toAirportCN;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setToTower(String toTower) {
		this.toTower = toTower;
	}


}
