package com.solvarex.tdx.entity.feedback;

import java.io.Serializable;

/**
 * 客服信息
 */
public class CustomerServiceInfoDetail implements Serializable {
    // 服务类型
    String text;
    // 服务时间
    String time;
    // 电话
    String phone;

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }
}
