package com.solvarex.tdx.entity.travellerquery;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TravellerQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    // 按首字母分组的常用旅客
    @Expose
    private List<TravellerInfo> travellerInfo;

    /**
     * Null when the response has no travellerInfo field. The grouping order is kept as received.
     */
    public List<TravellerInfo> getTravellerInfo() {
        return travellerInfo;
    }

}
