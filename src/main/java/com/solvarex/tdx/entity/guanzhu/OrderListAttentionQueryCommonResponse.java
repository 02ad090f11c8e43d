package com.solvarex.tdx.entity.guanzhu;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

// 查询-关注订单列表 响应
public class OrderListAttentionQueryCommonResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only a page count is given, so paging can stop once the current page reaches totalPage.
     */
    @Expose
    private String totalPage; // 总页数

    @Expose
    private List<AttentionOrderItem> orderList; // 关注的订单

    public String getTotalPage() {
        return totalPage;
    }

    public List<AttentionOrderItem> getOrderList() {
        return orderList;
    }
}
