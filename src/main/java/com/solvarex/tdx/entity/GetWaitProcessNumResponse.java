/*
 * Holds three pending-order counts (international, insurance and domestic) as exposed ints. The
 * type can be written to or read from JSON and passed between components as Serializable.
 */
package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 待处理订单数的响应
 */
public class GetWaitProcessNumResponse implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 7854038499361540832L;
    /**
     * 国际订单数
     */
    @Expose
    private int internationalOrderCount;
    /**
     * 保险订单
     */
    @Expose
    private int insureOrderCount;
    /**
     * 国内订单
     */
    @Expose
    private int domesticOrderCount;

    /**
     * The argument order is international, insurance, domestic, which differs from the getter
     * order below. For example, new GetWaitProcessNumResponse(2, 0, 5) gives
     * getDomesticOrderCount() 5 and getInternationalOrderCount() 2.
     */
    public GetWaitProcessNumResponse(int internationalOrderCount,
            int insureOrderCount, int domesticOrderCount) {
        super();
        this.internationalOrderCount = internationalOrderCount;
        this.insureOrderCount = insureOrderCount;
        this.domesticOrderCount = domesticOrderCount;
    }

    public int getDomesticOrderCount() {
        return domesticOrderCount;
    }

    public int getInsureOrderCount() {
        return insureOrderCount;
    }

    public int getInternationalOrderCount() {
        return internationalOrderCount;
    }

    public void setDomesticOrderCount(int domesticOrderCount) {
        this.domesticOrderCount = domesticOrderCount;
    }

    public void setInsureOrderCount(int insureOrderCount) {
        this.insureOrderCount = insureOrderCount;
    }

    public void setInternationalOrderCount(int internationalOrderCount) {
        this.internationalOrderCount = internationalOrderCount;
    }

}
