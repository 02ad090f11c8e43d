package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 设置支付密码请求
 */
public class PayPwdSetRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    // 加密后的支付密码
    @Expose
    private String payPassword;

    /**
     * Pass the already encrypted value. This class does no encryption.
     */
    public PayPwdSetRequest(String payPassword) {
        this.payPassword = payPassword;
    }

}
