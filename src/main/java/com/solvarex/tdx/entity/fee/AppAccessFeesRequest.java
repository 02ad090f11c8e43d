package com.solvarex.tdx.entity.fee;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付宝手续费查询请求
 */
public class AppAccessFeesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    // 支付金额
    @Expose
    private String amount;

    /**
     * The amount is sent as a string so its formatting reaches the server unchanged.
     */
    public AppAccessFeesRequest(String amount) {
        this.amount = amount;
    }

}
