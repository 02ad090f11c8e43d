/*
 * Describes one money entry of a created order as a Gson-mapped bean, received in the
 * orderMoneyDetail list of CreateOrderCommonResponse. Each entry names a passenger by name, type
 * and credential. It also carries face price, airport fee, fuel tax, insurance, settle price,
 * return values, a policy id and PNR text. Fields marked @Expose join JSON conversion when Gson
 * requires that annotation, and accessors only move one field in or out.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单资金信息体
 */
public class Detail implements Serializable {

    /**
     * Fixed serialization version; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 4950003489289759357L;

    /**
     * Whole-number fees and face price are held as int, so a fractional amount cannot be stored in
     * them.
     */
    @Expose
    private int airportFee;

    @Expose
    private String credentialCode;

    @Expose
    private int facePrice;

    @Expose
    private int fuelTax;

    @Expose
    private double insurancePrice;

    @Expose
    private String passengerName;

    @Expose
    private String passengerType;

    /**
     * Raw text kept as received; this class does not parse it.
     */
    @Expose
    private String pnrText;

    @Expose
    private String policyId;

    /**
     * returnCash and returnPoint are doubles that read 0.0 when absent; no method here derives
     * settlePrice from them or from the other amounts.
     */
    @Expose
    private double returnCash;

    @Expose
    private double returnPoint;

    @Expose
    private double settlePrice;

    public int getAirportFee() {
        return airportFee;
    }

    public String getCredentialCode() {
        return credentialCode;
    }

    public int getFacePrice() {
        return facePrice;
    }

    public int getFuelTax() {
        return fuelTax;
    }

    public double getInsurancePrice() {
        return insurancePrice;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getPnrText() {
        return pnrText;
    }

    public String getPolicyId() {
        return policyId;
    }

    public double getReturnCash() {
        return returnCash;
    }

    public double getReturnPoint() {
        return returnPoint;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public void setAirportFee(int airportFee) {
        this.airportFee = airportFee;
    }

    public void setCredentialCode(String credentialCode) {
        this.credentialCode = credentialCode;
    }

    public void setFacePrice(int facePrice) {
        this.facePrice = facePrice;
    }

    public void setFuelTax(int fuelTax) {
        this.fuelTax = fuelTax;
    }

    public void setInsurancePrice(double insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPnrText(String pnrText) {
        this.pnrText = pnrText;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setReturnCash(double returnCash) {
        this.returnCash = returnCash;
    }

    public void setReturnPoint(double returnPoint) {
        this.returnPoint = returnPoint;
    }

    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

}
