/*
 * Describes one traveller on an order as a Gson-mapped bean whose @Expose fields take part in JSON
 * conversion when Gson requires that annotation. CreateOrderCommonRequest holds these in its
 * passengers list, and each passenger can carry its own list of Insurance entries. Accessors only
 * read or write a field, with no validation of identity or type values.
 */
package com.solvarex.tdx.entity.createorder;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 分销商向ota发出特殊的乘机人对象
 */
public class CocPassenger implements Serializable {

    private static final long serialVersionUID = -4304661869339912903L;

    @Expose
    private String birthday;

    @Expose
    private String credentialCode;

    @Expose
    private String credentialType;

    @Expose
    private String gender;

    /**
     * Starts as null, not an empty list; setInsurances keeps the caller's list reference, so later
     * changes to that list show through getInsurances.
     */
    @Expose
    private List<Insurance> insurances;

    @Expose
    private String name;

    @Expose
    private String nationality;

    /**
     * Free-form string; nothing here restricts it to a set of passenger kinds.
     */
    @Expose
    private String passengerType;

    @Expose
    private String phone;

    public String getBirthday() {
        return birthday;
    }

    public String getCredentialCode() {
        return credentialCode;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getGender() {
        return gender;
    }

    public List<Insurance> getInsurances() {
        return insurances;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getPhone() {
        return phone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCredentialCode(String credentialCode) {
        this.credentialCode = credentialCode;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInsurances(List<Insurance> insurances) {
        this.insurances = insurances;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
