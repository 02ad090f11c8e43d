package com.solvarex.tdx.entity.log;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderLogQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    private String orderId;

    /**
     * Request body only. orderId is read by Gson and has no getter.
     */
    public OrderLogQueryRequest(String orderId) {
        this.orderId = orderId;
    }

}
