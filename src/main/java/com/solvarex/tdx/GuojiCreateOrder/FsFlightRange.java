/*
 * Serializable holder for one flight segment: airline, flight number, departure and arrival
 * airports and cities, and departure date. Every value is a string that is stored and returned
 * exactly as given, with no parsing or validation and with null allowed. The fields are declared
 * after the accessors.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization uses the default ID that is computed from the
 * class structure.
 */
public class FsFlightRange implements Serializable{
public String getAirlineCompany() {
		return airlineCompany;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public String getFromAirport() {
		return fromAirport;
	}
	public String getFromCity() {
		return fromCity;
	}
	public String getFromDate() {
		return fromDate;
	}
	public String getToAirport() {
		return toAirport;
	}
	public String getToCity() {
		return toCity;
	}
	public void setAirlineCompany(String ariclineCompany) {
		this.airlineCompany = ariclineCompany;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
private String airlineCompany;
private String flightNo;
private String fromAirport;
private String fromCity;
private String fromDate ;
private String toAirport;
private String toCity;
}
