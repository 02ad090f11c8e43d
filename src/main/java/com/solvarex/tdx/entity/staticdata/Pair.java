package com.solvarex.tdx.entity.staticdata;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 行政区(代码-名称)
 */
public class Pair implements Serializable {

    // 行政区代码
    @Expose
    private String key;

    // 行政区名称
    @Expose
    private String value;

    /**
     * No serialVersionUID is declared here, so Java computes one from the class shape.
     */
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
