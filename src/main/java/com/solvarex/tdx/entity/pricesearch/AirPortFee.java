package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 机场建设费
 */
public class AirPortFee implements Serializable {

    private static final long serialVersionUID = 1L;

    // 成人
    @Expose
    private int adult;

    /**
     * A missing adult field deserializes to 0, which looks the same as a zero fee.
     */
    public int getAdult() {
        return adult;
    }

}
