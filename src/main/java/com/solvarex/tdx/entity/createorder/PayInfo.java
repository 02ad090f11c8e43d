/*
 * Holds the payment choice for an order request as three @Expose strings, attached to
 * CreateOrderCommonRequest through payInfo; the accessors do no checking.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付信息体
 */
public class PayInfo implements Serializable {

    private static final long serialVersionUID = -5791409582916110320L;

    /**
     * Kept as the text supplied; no address format is validated here.
     */
    @Expose
    private String clientIP;

    @Expose
    private String payBank;

    @Expose
    private String payType;

    public String getClientIP() {
        return clientIP;
    }

    public String getPayBank() {
        return payBank;
    }

    public String getPayType() {
        return payType;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setPayBank(String payBank) {
        this.payBank = payBank;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
