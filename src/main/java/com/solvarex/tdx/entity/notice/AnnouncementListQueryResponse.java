package com.solvarex.tdx.entity.notice;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表响应
 */
public class AnnouncementListQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private List<AnnounceItem> announces;

    /**
     * Null when the response has no announces field. Check before iterating.
     */
    public List<AnnounceItem> getAnnounces() {
        return announces;
    }

}
