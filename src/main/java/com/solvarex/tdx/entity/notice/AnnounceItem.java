package com.solvarex.tdx.entity.notice;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 公告
 */
public class AnnounceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    // 标题，主标题在【】中
    @Expose
    private String title;

    // 公告类型
    @Expose
    private String type;

    // 发布时间
    @Expose
    private String time;

    // 内容(html)
    @Expose
    private String content;

    // 附件
    @Expose
    private List<Attach> attach;

    /**
     * The main title inside 【】 is not split out here. Callers extract it from the full title.
     */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Kept as the raw string from the response, with no date parsing.
     */
    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null when the response has no attach field.
     */
    public List<Attach> getAttach() {
        return attach;
    }

}
