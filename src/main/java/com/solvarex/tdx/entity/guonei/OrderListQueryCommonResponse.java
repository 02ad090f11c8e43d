package com.solvarex.tdx.entity.guonei;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 订单列表查询响应(国内、国际共用)
 */
public class OrderListQueryCommonResponse {

    /**
     * 总页数
     */
    @Expose
    private String totalPage;

    /**
     * 总条数
     */
    @Expose
    private String totalCount;

    /**
     * 订单列表
     */
    @Expose
    private List<OrderItem> orderList;

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<OrderItem> getOrderList() {
        return orderList;
    }

}
