/*
 * Request body for fetching counts of orders awaiting processing. It holds one exposed string
 * field, set at construction and changeable through its accessors.
 */
package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 获取待处理订单数的请求
 */
public class GetWaitProcessNumRequest implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -8140630915143716248L;
    /**
     * 默认参数
     */
    @Expose
    private String deflt;

    /**
     * The value is stored as given, with no check for null or empty.
     */
    public GetWaitProcessNumRequest(String deflt) {
        this.deflt = deflt;
    }

    public String getDeflt() {
        return deflt;
    }

    public void setDeflt(String deflt) {
        this.deflt = deflt;
    }
}
