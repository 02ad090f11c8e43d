package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PassengerInfo implements Serializable {

    /**
     * There are no accessors, so these fields are only reachable through reflection.
     */
    private static final long serialVersionUID = 1L;
    // 乘机人姓名
    @Expose
    private String passengerName;
    // 乘机人类型
    @Expose
    private String passengerType;

}
