/*
 * Holds the result code and reason text that come with a server response, as plain accessors with
 * no checks on either value.
 */
package com.solvarex.tdx.entity;

/**
 * 返回的信息
 */
public class ResponseMetaInfo {
    /**
     * 返回说明
     */
    private String reason;

    /**
     * 返回码
     */
    private String resultCode;

    public String getReason() {
        return reason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}
