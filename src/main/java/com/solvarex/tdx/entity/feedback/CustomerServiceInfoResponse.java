/*
 * Serializable response holding the huijunInfo list of CustomerServiceInfoDetail entries behind a
 * plain getter and setter; it is null until set.
 */
package com.solvarex.tdx.entity.feedback;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceInfoResponse implements Serializable {
    List<CustomerServiceInfoDetail> huijunInfo;

    public List<CustomerServiceInfoDetail> getHuijunInfo() {
        return huijunInfo;
    }

    public void setHuijunInfo(List<CustomerServiceInfoDetail> huijunInfo) {
        this.huijunInfo = huijunInfo;
    }
}
