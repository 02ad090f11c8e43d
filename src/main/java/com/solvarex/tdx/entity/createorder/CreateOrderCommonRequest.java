/*
 * Gathers everything sent to create an order into one Gson-mapped request bean: flight segments,
 * passengers, a contact, delivery and payment details, prices and policy identifiers. The nested
 * types Contactor, DeliveryInfo, PayInfo, CocFlightScheduled and CocPassenger are attached by
 * reference through setters, so the request is filled piece by piece before being serialized. Each
 * field is marked @Expose, meaning it joins JSON conversion when Gson is set to map only annotated
 * fields. No method checks that the totals, passengers and segments agree with each other.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 订单创建请求报文体
 */
public class CreateOrderCommonRequest implements Serializable {

    /**
     * Explicit serialization version; instances written before a change to this value cannot be
     * read back.
     */
    private static final long serialVersionUID = -1313289133180783787L;
    /**
     * The five after...Url fields hold address strings passed as-is; none is parsed or validated
     * in this class.
     */
    @Expose
    private String afterEndorseUrl;

    @Expose
    private String afterPayUrl;

    @Expose
    private String afterRefundTicketUrl;

    @Expose
    private String afterRefundUrl;

    @Expose
    private String afterTicketUrl;

    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    @Expose
    private boolean boundPrice;

    /**
     * Kept separate from policyId; both are plain strings and may be null independently.
     */
    @Expose
    private String chdPolicyId;

    /**
     * Nested objects start as null, and with Gson's default settings a null field is left out of
     * the JSON.
     */
    @Expose
    private Contactor contactor;

    @Expose
    private DeliveryInfo deliveryInfo;

    @Expose
    private String externalOrderNo;

    /**
     * The int amounts facePrice, insuranceTotalPrice and totalOrderPrice hold whole numbers and
     * read 0 when unset; nothing here sums or compares them.
     */
    @Expose
    private int facePrice;

    @Expose
    private String flightRangeType;

    @Expose
    private int insuranceTotalPrice;

    @Expose
    private String officeNos;

    /**
     * List fields keep the caller's reference as given, so changing that list after setting it
     * also changes this request.
     */
    @Expose
    private List<String> orderEvidence;

    /**
     * One CocFlightScheduled per segment; the order of elements is the order they are serialized
     * in.
     */
    @Expose
    private List<CocFlightScheduled> orderFlights;

    @Expose
    private String orderPerson;

    @Expose
    private String orderRemark;

    /**
     * A double, unlike the int totals, so it can hold fractional settlement amounts with binary
     * rounding.
     */
    @Expose
    private double orderSettlePrice;

    @Expose
    private List<CocPassenger> passengers;

    @Expose
    private PayInfo payInfo;

    @Expose
    private String policyId;

    @Expose
    private int totalOrderPrice;

    @Expose
    private String tripartiteNo;

    public String getAfterEndorseUrl() {
        return afterEndorseUrl;
    }

    public String getAfterPayUrl() {
        return afterPayUrl;
    }

    public String getAfterRefundTicketUrl() {
        return afterRefundTicketUrl;
    }

    public String getAfterRefundUrl() {
        return afterRefundUrl;
    }

    public String getAfterTicketUrl() {
        return afterTicketUrl;
    }

    public String getChdPolicyId() {
        return chdPolicyId;
    }

    public Contactor getContactor() {
        return contactor;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getExternalOrderNo() {
        return externalOrderNo;
    }

    public int getFacePrice() {
        return facePrice;
    }

    public String getFlightRangeType() {
        return flightRangeType;
    }

    public int getInsuranceTotalPrice() {
        return insuranceTotalPrice;
    }

    public String getOfficeNos() {
        return officeNos;
    }

    public List<String> getOrderEvidence() {
        return orderEvidence;
    }

    public List<CocFlightScheduled> getOrderFlights() {
        return orderFlights;
    }

    public String getOrderPerson() {
        return orderPerson;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public double getOrderSettlePrice() {
        return orderSettlePrice;
    }

    public List<CocPassenger> getPassengers() {
        return passengers;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public String getTripartiteNo() {
        return tripartiteNo;
    }

    /**
     * The getter uses the isX form that JavaBean tools expect for a boolean; Gson itself maps the
     * field directly, not through accessors.
     */
    public boolean isBoundPrice() {
        return boundPrice;
    }

    public void setAfterEndorseUrl(String afterEndorseUrl) {
        this.afterEndorseUrl = afterEndorseUrl;
    }

    public void setAfterPayUrl(String afterPayUrl) {
        this.afterPayUrl = afterPayUrl;
    }

    public void setAfterRefundTicketUrl(String afterRefundTicketUrl) {
        this.afterRefundTicketUrl = afterRefundTicketUrl;
    }

    public void setAfterRefundUrl(String afterRefundUrl) {
        this.afterRefundUrl = afterRefundUrl;
    }

    public void setAfterTicketUrl(String afterTicketUrl) {
        this.afterTicketUrl = afterTicketUrl;
    }

    public void setBoundPrice(boolean boundPrice) {
        this.boundPrice = boundPrice;
    }

    public void setChdPolicyId(String chdPolicyId) {
        this.chdPolicyId = chdPolicyId;
    }

    public void setContactor(Contactor contactor) {
        this.contactor = contactor;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setExternalOrderNo(String externalOrderNo) {
        this.externalOrderNo = externalOrderNo;
    }

    public void setFacePrice(int facePrice) {
        this.facePrice = facePrice;
    }

    public void setFlightRangeType(String flightRangeType) {
        this.flightRangeType = flightRangeType;
    }

    public void setInsuranceTotalPrice(int insuranceTotalPrice) {
        this.insuranceTotalPrice = insuranceTotalPrice;
    }

    public void setOfficeNos(String officeNos) {
        this.officeNos = officeNos;
    }

    public void setOrderEvidence(List<String> orderEvidence) {
        this.orderEvidence = orderEvidence;
    }

    public void setOrderFlights(List<CocFlightScheduled> orderFlights) {
        this.orderFlights = orderFlights;
    }

    public void setOrderPerson(String orderPerson) {
        this.orderPerson = orderPerson;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderSettlePrice(double orderSettlePrice) {
        this.orderSettlePrice = orderSettlePrice;
    }

    public void setPassengers(List<CocPassenger> passengers) {
        this.passengers = passengers;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setTotalOrderPrice(int totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

    public void setTripartiteNo(String tripartiteNo) {
        this.tripartiteNo = tripartiteNo;
    }

}
