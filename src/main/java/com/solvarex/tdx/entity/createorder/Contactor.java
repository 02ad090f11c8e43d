/*
 * Holds the order contact's details as a Gson-mapped bean, set on CreateOrderCommonRequest through
 * its contactor field. Every field is an @Expose string with a plain getter and setter, so absent
 * values stay null and no format is checked.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单联系人信息体
 */
public class Contactor implements Serializable {

    /**
     * Fixed version for Java serialization, so instances stay readable after recompiling as long
     * as the field set stays compatible.
     */
    private static final long serialVersionUID = 571455937895198630L;

    @Expose
    private String email;

    @Expose
    private String fax;

    @Expose
    private String homeTelephone;

    @Expose
    private String name;

    @Expose
    private String otherContactWay;

    @Expose
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getHomeTelephone() {
        return homeTelephone;
    }

    public String getName() {
        return name;
    }

    public String getOtherContactWay() {
        return otherContactWay;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherContactWay(String otherContactWay) {
        this.otherContactWay = otherContactWay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
