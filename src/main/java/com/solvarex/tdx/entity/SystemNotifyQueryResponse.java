package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 所有系统消息的响应
 */
public class SystemNotifyQueryResponse {

    /**
     * 消息列表
     */
    @Expose
    private List<NotifyItem> notifies;

    /**
     * Null when the response has no notifies field, since Gson leaves it unset.
     */
    public List<NotifyItem> getNotifies() {
        return notifies;
    }

}
