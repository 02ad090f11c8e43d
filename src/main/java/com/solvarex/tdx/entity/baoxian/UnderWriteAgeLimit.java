package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 投保人年龄限制
 */
public class UnderWriteAgeLimit implements Serializable {

    // 最小值
    @Expose
    private String min;

    // 最大值
    @Expose
    private String max;

    /**
     * Returned as strings, so convert them to numbers before testing an applicant's age.
     */
    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

}
