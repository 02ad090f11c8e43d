package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 保险订单列表响应
 */
public class OrderListQueryResponse implements Serializable {

    // 总页数
    @Expose
    private String totalPage;

    // 总条数
    @Expose
    private String totalCount;

    // 订单列表
    @Expose
    private List<OrderItem> orderList;

    /**
     * Both counts are strings, so parse them to int before comparing page numbers.
     */
    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * Null when the response has no orderList field.
     */
    public List<OrderItem> getOrderList() {
        return orderList;
    }

}
