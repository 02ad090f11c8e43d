package com.solvarex.tdx.entity.notice;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 公告附件
 */
public class Attach implements Serializable {

    private static final long serialVersionUID = 1L;

    // 文件在图片服务器上的id
    @Expose
    private String id;

    // 文件名
    @Expose
    private String name;

    /**
     * The id is meant to be appended to Urls.IMAGE_SERVICE, which ends with mediaImageId=.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
