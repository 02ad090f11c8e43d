package com.solvarex.tdx.entity.guoneiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class RefundAndEndorseRuleInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null when the response carries no domestic rules.
     */
    @Expose//国内退改签规则
    private List<EndorseAndRefundRule> domesticRule;

    public List<EndorseAndRefundRule> getDomesticRule() {
        return domesticRule;
    }

}
