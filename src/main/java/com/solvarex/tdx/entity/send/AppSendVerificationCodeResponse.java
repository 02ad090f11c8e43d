package com.solvarex.tdx.entity.send;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppSendVerificationCodeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    // SUCCESS 或失败原因
    @Expose
    private String result;

    /**
     * SUCCESS means the code was sent. Any other value is the failure text and should be shown,
     * not parsed.
     */
    public String getResult() {
        return result;
    }

}
