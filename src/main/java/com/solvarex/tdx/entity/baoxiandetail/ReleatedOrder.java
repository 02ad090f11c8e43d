package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 关联订单
 */
public class ReleatedOrder implements Serializable {

    /**
     * A fixed id keeps earlier serialized copies readable as long as the fields do not change.
     */
    private static final long serialVersionUID = 1L;

    // 关联订单号
    @Expose
    private String orderId;

    // 订单金额
    @Expose
    private String totalPrice;

    // 操作时间
    @Expose
    private String operateTime;

    public String getOrderId() {
        return orderId;
    }

    /**
     * A string amount, exactly as the server sent it. Parse it before any arithmetic.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOperateTime() {
        return operateTime;
    }

}
