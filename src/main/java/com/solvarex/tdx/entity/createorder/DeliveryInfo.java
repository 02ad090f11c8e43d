/*
 * Carries delivery details for an order as a Gson-mapped bean attached to CreateOrderCommonRequest
 * through its deliveryInfo field. It covers the recipient, address, timing, remarks, whether an
 * itinerary receipt is wanted, and adult and child settle prices. Each @Expose field joins JSON
 * conversion when Gson requires that annotation, and accessors only read or write one field.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单配送信息体
 */
public class DeliveryInfo implements Serializable {

    /**
     * Explicit serialization version, so previously serialized instances remain readable while it
     * stays unchanged.
     */
    private static final long serialVersionUID = 3379503618717247563L;

    @Expose
    private String address;

    /**
     * Doubles that read 0.0 when not supplied, so a missing price and a zero price look the same.
     */
    @Expose
    private double adultSettlePrice;

    @Expose
    private double childSettlePrice;

    @Expose
    private String deliveryDateMemo;

    @Expose
    private String deliveryRemark;

    /**
     * Free-form string; no list of delivery types is enforced in this class.
     */
    @Expose
    private String deliveryType;

    @Expose
    private String name;

    /**
     * Primitive flag defaulting to false; its getter uses the isX form that JavaBean tools expect
     * for booleans.
     */
    @Expose
    private boolean needItineraryReceipt;

    @Expose
    private String phone;

    /**
     * Time text stored unparsed, like deliveryDateMemo.
     */
    @Expose
    private String sendTime;

    @Expose
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public double getAdultSettlePrice() {
        return adultSettlePrice;
    }

    public double getChildSettlePrice() {
        return childSettlePrice;
    }

    public String getDeliveryDateMemo() {
        return deliveryDateMemo;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isNeedItineraryReceipt() {
        return needItineraryReceipt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdultSettlePrice(double adultSettlePrice) {
        this.adultSettlePrice = adultSettlePrice;
    }

    public void setChildSettlePrice(double childSettlePrice) {
        this.childSettlePrice = childSettlePrice;
    }

    public void setDeliveryDateMemo(String deliveryDateMemo) {
        this.deliveryDateMemo = deliveryDateMemo;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedItineraryReceipt(boolean needItineraryReceipt) {
        this.needItineraryReceipt = needItineraryReceipt;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
