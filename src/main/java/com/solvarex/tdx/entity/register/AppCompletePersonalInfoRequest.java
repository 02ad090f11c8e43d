package com.solvarex.tdx.entity.register;

import java.io.Serializable;

/**
 * 完善个人信息请求
 */
public class AppCompletePersonalInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String oldUsername;     // 原账户名
    private String username;        // 账户名
    private String mobileNumber;    // 绑定手机
    private String shortName;       // 昵称
    private String contactPerson;   // 联系人
    private String email;
    private String province;
    private String city;
    private String district;
    private String street;          // 详细地址

    public String getUsername() {
        return username;
    }

    public String getShortName() {
        return shortName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getEmail() {
        return email;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * oldUsername and mobileNumber can be set but have no getters, so they only travel out in the
     * request.
     */
    public void setOldUsername(String oldUsername) {
        this.oldUsername = oldUsername;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

}
