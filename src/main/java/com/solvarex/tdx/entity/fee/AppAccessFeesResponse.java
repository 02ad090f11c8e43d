package com.solvarex.tdx.entity.fee;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付宝手续费查询响应
 */
public class AppAccessFeesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    // 手续费(分)
    @Expose
    private String fees;

    /**
     * A string in fen, so "150" means 1.50 yuan.
     */
    public String getFees() {
        return fees;
    }

}
