package com.solvarex.tdx.entity.addtraveller;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 添加常用旅客请求
 */
public class TravellerAddRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Values are set only through the constructor, and there are no getters. The object exists to
     * be serialized as a request body.
     */
    @Expose
    private String type;        // 旅客类型
    @Expose
    private String name;        // 中文名
    @Expose
    private String gender;      // MALE:男 FEMALE:女
    @Expose
    private String birthday;
    @Expose
    private String contact;     // 手机号
    @Expose
    private String enName;      // 英文名
    /**
     * This nested object is serialized together with this request.
     */
    @Expose
    private IdentityInfo identity; // 证件

    public TravellerAddRequest(String type, String name, String gender, String birthday, String contact,
                               String enName, IdentityInfo identity) {
        this.type = type;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.contact = contact;
        this.enName = enName;
        this.identity = identity;
    }

}
