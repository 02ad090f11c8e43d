package com.solvarex.tdx.entity.android;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class JPushAndroidLogOutResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    // SUCCESS 表示已注销推送
    @Expose
    private String result;

    /**
     * Null if the server left the field out, so compare as "SUCCESS".equals(result).
     */
    public String getResult() {
        return result;
    }

}
