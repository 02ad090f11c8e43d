package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 乘机人购买的保险
 */
public class Insurance implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There are no accessors, so these fields are only filled or read through reflection, as Gson
     * does.
     */
    @Expose
    private String insuranceCode;

    @Expose
    private String insuranceName;

    @Expose
    private double price;

    @Expose
    private int count;

}
