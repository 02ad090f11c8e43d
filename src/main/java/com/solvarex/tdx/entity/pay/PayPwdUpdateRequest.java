package com.solvarex.tdx.entity.pay;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 修改支付密码请求
 */
public class PayPwdUpdateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    // 加密后的原支付密码
    @Expose
    private String oldPayPassword;

    // 加密后的新支付密码
    @Expose
    private String newPayPassword;

    /**
     * Both arguments must already be encrypted. The order is old then new, and a swap is not
     * detected here.
     */
    public PayPwdUpdateRequest(String oldPayPassword, String newPayPassword) {
        this.oldPayPassword = oldPayPassword;
        this.newPayPassword = newPayPassword;
    }

}
