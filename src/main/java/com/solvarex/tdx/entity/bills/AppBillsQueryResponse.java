package com.solvarex.tdx.entity.bills;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 收支明细查询响应
 */
public class AppBillsQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The paging values are strings. Parse page and pageSize before computing an offset, for
     * example page 3 with size 20 starts at item 40.
     */
    @Expose
    private String page;

    @Expose
    private String pageSize;

    @Expose
    private String totalCount;

    @Expose
    private List<AppBillItem> billList;

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<AppBillItem> getBillList() {
        return billList;
    }

}
