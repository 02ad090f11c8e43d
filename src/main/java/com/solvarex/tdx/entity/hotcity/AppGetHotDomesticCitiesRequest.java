/*
 * Empty serializable request type with no fields; GetHotDomesticCitiesAndAllCitiesRequest extends
 * it to add its options.
 */
package com.solvarex.tdx.entity.hotcity;

import java.io.Serializable;

/**
 * 国内热门城市接口--请求
 */
public class AppGetHotDomesticCitiesRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
