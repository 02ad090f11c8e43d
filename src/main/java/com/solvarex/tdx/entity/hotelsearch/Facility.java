package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 酒店设施
 */
public class Facility implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both values are kept as sent. Nothing here restricts facilityType to the categories listed
     * beside it.
     */
    @Expose
    private String facilityType;//	设施类别 General Service/Restaurant/Entertainment/Business

    @Expose
    private String facilityName;//	设施名称

    public String getFacilityType() {
        return facilityType;
    }

    public String getFacilityName() {
        return facilityName;
    }

}
