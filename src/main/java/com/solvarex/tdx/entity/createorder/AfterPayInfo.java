/*
 * Carries payment details and totals for an order as a Gson-mapped bean, and
 * CreateOrderCommonResponse holds one of these. Each data field is marked @Expose, so it takes
 * part in JSON conversion when Gson is built to require that annotation. Every accessor just reads
 * or writes one field. The totals mix int and double types, so only the insurance and settlement
 * totals can carry fractions.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付信息体
 */
public class AfterPayInfo implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2238507279292944900L;

    @Expose
    private String businessNumber;

    /**
     * Kept as the raw string received; no date parsing or format check happens in this class.
     */
    @Expose
    private String latestPayTime;

    @Expose
    private String payAccount;

    @Expose
    private String payType;

    @Expose
    private String payUrl;

    /**
     * Primitive int totals default to 0, so a total missing from the JSON reads the same as an
     * explicit zero.
     */
    @Expose
    private int totalAirportFeePrice;

    @Expose
    private int totalFacePrice;

    @Expose
    private int totalFuelTaxPrice;

    /**
     * Double totals may hold fractional amounts and carry binary rounding, unlike the int totals
     * above.
     */
    @Expose
    private double totalInsurancePrice;

    @Expose
    private double totalSettlementPrice;

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getLatestPayTime() {
        return latestPayTime;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public int getTotalAirportFeePrice() {
        return totalAirportFeePrice;
    }

    public int getTotalFacePrice() {
        return totalFacePrice;
    }

    public int getTotalFuelTaxPrice() {
        return totalFuelTaxPrice;
    }

    public double getTotalInsurancePrice() {
        return totalInsurancePrice;
    }

    public double getTotalSettlementPrice() {
        return totalSettlementPrice;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public void setLatestPayTime(String latestPayTime) {
        this.latestPayTime = latestPayTime;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setTotalAirportFeePrice(int totalAirportFeePrice) {
        this.totalAirportFeePrice = totalAirportFeePrice;
    }

    public void setTotalFacePrice(int totalFacePrice) {
        this.totalFacePrice = totalFacePrice;
    }

    public void setTotalFuelTaxPrice(int totalFuelTaxPrice) {
        this.totalFuelTaxPrice = totalFuelTaxPrice;
    }

    public void setTotalInsurancePrice(double totalInsurancePrice) {
        this.totalInsurancePrice = totalInsurancePrice;
    }

    public void setTotalSettlementPrice(double totalSettlementPrice) {
        this.totalSettlementPrice = totalSettlementPrice;
    }
}
