package com.solvarex.tdx.util;

/**
 * 航班查询事件统计的参数名
 */
public enum EventParamKeyEnum {
    LOCATIONFROM("locationFrom"),
    LOCATIONTO("locationTo"),
    DATEFROM("dateFrom"),
    DATETO("dateTo");

    /**
     * The parameter name is this camel-case key, not the constant's name().
     */
    private final String key;

    EventParamKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
