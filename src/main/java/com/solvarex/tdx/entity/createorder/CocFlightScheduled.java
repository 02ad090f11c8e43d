/*
 * Describes one flight segment of an order as a Gson-mapped bean. CreateOrderCommonRequest carries
 * a list of these in orderFlights, one element per segment. Each @Expose field joins JSON
 * conversion when Gson only maps annotated fields, and each accessor reads or writes one field
 * with no checks. Dates, airports and cabin values stay plain strings, so their format is left to
 * whoever fills them.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 分销商向ota发出特殊的航班对象
 */
public class CocFlightScheduled implements Serializable {

    /**
     * Fixed stream version for Java serialization; altering it breaks reading of instances
     * serialized before.
     */
    private static final long serialVersionUID = 8241054213104236516L;

    /**
     * Fees are whole-number ints; a segment without a value reports 0, the same as a fee of zero.
     */
    @Expose
    private int airportFee;

    @Expose
    private String cabinCode;

    @Expose
    private String cabinType;

    @Expose
    private String flightNo;

    @Expose
    private String fromAirport;

    /**
     * Held as raw text with no parsing or validation in this class; the same applies to toDate.
     */
    @Expose
    private String fromDate;

    @Expose
    private String fromTower;

    @Expose
    private int fuelTax;

    /**
     * With Gson's default naming, the JSON key is the field name planeModle as spelled, so
     * renaming the field changes the key.
     */
    @Expose
    private String planeModle;

    @Expose
    private String toAirport;

    @Expose
    private String toDate;

    @Expose
    private String toTower;

    public int getAirportFee() {
        return airportFee;
    }

    public String getCabinCode() {
        return cabinCode;
    }

    public String getCabinType() {
        return cabinType;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getFromTower() {
        return fromTower;
    }

    public int getFuelTax() {
        return fuelTax;
    }

    public String getPlaneModle() {
        return planeModle;
    }

    public String getToAirport() {
        return toAirport;
    }

    public String getToDate() {
        return toDate;
    }

    public String getToTower() {
        return toTower;
    }

    public void setAirportFee(int airportFee) {
        this.airportFee = airportFee;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromTower(String fromTower) {
        this.fromTower = fromTower;
    }

    public void setFuelTax(int fuelTax) {
        this.fuelTax = fuelTax;
    }

    public void setPlaneModle(String planeModle) {
        this.planeModle = planeModle;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToTower(String toTower) {
        this.toTower = toTower;
    }

}
