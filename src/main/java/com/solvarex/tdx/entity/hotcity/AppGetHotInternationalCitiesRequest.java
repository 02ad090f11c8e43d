/*
 * Empty serializable request type with no fields; GetHotInternationalCitiesAndAllCitiesRequest
 * extends it to add its options.
 */
package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;

/**
 * 国际热门城市接口--请求
 */
public class AppGetHotInternationalCitiesRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
