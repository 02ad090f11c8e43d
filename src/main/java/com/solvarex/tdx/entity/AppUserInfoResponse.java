package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 获取用户信息的响应
 *
 */
public class AppUserInfoResponse implements Serializable {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 8935223306128016956L;
	/** 登录类型 */
    private int loginType;  
    /** 登录微信的地址 */
    private String loginWXUrl;
	/** 公司名称 */
    @Expose
	String companyName;
    /** 联系人姓名 */
    @Expose
	String contactUserName;
    /** 联系人 */
    private String contactPerson;
    /** 联系人邮箱 */
    @Expose
	String contactUserEmail;
    /** 客户类型 */
    @Expose
	String customerType;
    /** 客户等级 */
    @Expose
	String customerProperty;
    /** 手机号 */
    private String mobileNumber;
    /** 昵称 */
    private String nickName;
    /** 邮箱 */
    private String email;
    /** 省 */
    private String province;
    /** 市 */
    private String city;
    /** 区 */
    private String district;
    /** 街道 */
    private String street;
    /** 公司简称*/
    private String shortName;
    /**
     * 获取市
     * @return 市
     */
    public String getCity() {
        // city, like the other private fields here, has no @Expose, so a Gson that excludes
        // unexposed fields leaves it null.
        return city;
    }
    /**
     * 获取公司名称
     * @return 公司名称
     */
    public String getCompanyName() {
        // companyName is one of only five @Expose fields, with contactUserName, contactUserEmail,
        // customerType and customerProperty.
        return companyName;
    }
    /**
     * 获取联系人
     * @return 联系人
     */
    public String getContactPerson() {
        // contactPerson is a separate field from contactUserName; the two are read and written
        // independently.
        return contactPerson;
    }
    /**
     * 获取联系邮箱
     * @return 联系邮箱
     */
    public String getContactUserEmail() {
        return contactUserEmail;
    }
    /**
     * 获取联系人姓名
     * @return 联系人姓名
     */
    public String getContactUserName() {
        return contactUserName;
    }
    /**
     * 获取客户等级
     * @return 客户等级
     */
    public String getCustomerProperty() {
        return customerProperty;
    }
    /**
     * 获取 客户类型
     * @return 客户类型
     */
    public String getCustomerType() {
        return customerType;
    }
    /**
     * 获取 区
     * @return 区
     */
    public String getDistrict() {
        return district;
    }
    /**
     * 获取 邮箱
     * @return 邮箱
     */
    public String getEmail() {
        return email;
    }
    /**
     * 获取登录类型
     * @return 登录类型
     */
    public int getLoginType() {
		// loginType is a primitive int, so an absent value reads as 0, not null.
		return loginType;
	}
    /**
     * 获取登录微信的地址
     * @return 登录微信的地址
     */
	public String getLoginWXUrl() {
		// loginWXUrl has no @Expose, so it is filled only when the parser does not filter on the
		// annotation.
		return loginWXUrl;
	}
	/**
     * 获取手机号
     * @return 手机号
     */
    public String getMobileNumber() {
        return mobileNumber;
    }
    /**
     * 获取昵称
     * @return 昵称
     */
    public String getNickName() {
        return nickName;
    }
    /**
     * 获取 省
     * @return 省
     */
    public String getProvince() {
        return province;
    }
    /**
     * 获得简称
     * @return 简称
     */
    public String getShortName() {
        return shortName;
    }
    /**
     * 获取街道
     * @return 街道
     */
    public String getStreet() {
        return street;
    }
    /**
     * 设置市
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * 设置公司名称
     * @param companyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    /**
     * 设置联系人
     * @param contactPerson
     */
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }
    /**
     * 设置联系人邮箱
     * @param contactUserEmail
     */
    public void setContactUserEmail(String contactUserEmail) {
        this.contactUserEmail = contactUserEmail;
    }
    /**
     * 设置联系人姓名
     * @param contactUserName
     */
    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }
    /**
     * 设置客户等级
     * @param customerProperty
     */
    public void setCustomerProperty(String customerProperty) {
        this.customerProperty = customerProperty;
    }
    /**
     * 设置客户类型
     * @param customerType
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
    /**
     * 设置区
     * @param district
     */
    public void setDistrict(String district) {
        this.district = district;
    }
    /**
     * 设置邮箱
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * 设置登录类型
     * @param loginType
     */
    public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
    /**
     * 设置登录微信地址
     * @param loginWXUrl
     */
	public void setLoginWXUrl(String loginWXUrl) {
		this.loginWXUrl = loginWXUrl;
	}
	/**
     * 设置手机号
     * @param mobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
    /**
     * 设置昵称
     * @param nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    /**
     * 设置省
     * @param province
     */
    public void setProvince(String province) {
        this.province = province;
    }
    /**
     * 设置简称
     * @param shortName
     */
    public void setShortName(String shortName) {
        // Keep serialVersionUID unchanged while the fields change, or instances serialized earlier
        // will no longer deserialize. This class must also stay Serializable because
        // UserLoginResponse holds an instance of it.
        this.shortName = shortName;
    }
    /**
     * 设置街道
     * @param street
     */
    public void setStreet(String street) {
        this.street = street;
    }
}
