package com.solvarex.tdx.entity.register;

import java.io.Serializable;

/**
 * 联系地址
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No accessors, so only reflection-based serialization reads or writes these fields.
     */
    private String province;

    private String city;

    private String district;

}
