/*
 * Holds the result of creating an order as a Gson-mapped bean: order identifiers and status,
 * policy identifiers, price totals, a list of Detail money entries and an AfterPayInfo block.
 * Fields marked @Expose take part in JSON conversion when Gson requires the annotation, and each
 * accessor reads or writes one field without checks.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 创建订单返回信息
 */
public class CreateOrderCommonResponse implements Serializable {

    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6453074815482820912L;

    @Expose
    private AfterPayInfo afterPayInfo;

    @Expose
    private String chdPolicyId;

    /**
     * Distinct from orderId; both are kept as strings exactly as received.
     */
    @Expose
    private String externalOrderId;

    @Expose
    private String latestTicketTime;

    @Expose
    private String orderId;

    /**
     * Null when the JSON has no such array and empty when it has an empty one, so callers must
     * handle both cases.
     */
    @Expose
    private List<Detail> orderMoneyDetail;

    @Expose
    private double orderSettlePrice;

    /**
     * Status arrives as free text; this class defines no set of allowed values.
     */
    @Expose
    private String orderStatus;

    @Expose
    private String policyId;

    /**
     * An int total beside the double orderSettlePrice, so only the settlement amount can carry a
     * fraction; a missing total reads as 0.
     */
    @Expose
    private int totalOrderPrice;

    public AfterPayInfo getAfterPayInfo() {
        return afterPayInfo;
    }

    public String getChdPolicyId() {
        return chdPolicyId;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public String getLatestTicketTime() {
        return latestTicketTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<Detail> getOrderMoneyDetail() {
        return orderMoneyDetail;
    }

    public double getOrderSettlePrice() {
        return orderSettlePrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setAfterPayInfo(AfterPayInfo afterPayInfo) {
        this.afterPayInfo = afterPayInfo;
    }

    public void setChdPolicyId(String chdPolicyId) {
        this.chdPolicyId = chdPolicyId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public void setLatestTicketTime(String latestTicketTime) {
        this.latestTicketTime = latestTicketTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMoneyDetail(List<Detail> orderMoneyDetail) {
        this.orderMoneyDetail = orderMoneyDetail;
    }

    public void setOrderSettlePrice(double orderSettlePrice) {
        this.orderSettlePrice = orderSettlePrice;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setTotalOrderPrice(int totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

}
