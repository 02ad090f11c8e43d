package com.solvarex.tdx.entity.notice;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 公告列表请求
 */
public class AnnouncementListQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private String page;

    @Expose
    private String pageSize;

    /**
     * Both values are sent as JSON strings, not numbers, because the fields are String.
     */
    public AnnouncementListQueryRequest(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

}
