/*
 * Request that marks one message as read for a given sub-user account. Both identifiers are
 * exposed to JSON and are set together by the constructor.
 */
package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 设置消息已读的请求
 */
public class MessageSetReadRequest implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -6864014593557383529L;
    /**
     * 消息KEY
     */
    @Expose
    private String messageKey;
    /**
     * 子用户账号
     */
    @Expose
    private String subUserAccount;

    /**
     * 构造函数
     * 
     * @param messageKey 消息KEY
     * @param subUserAccount 子用户账号
     */
    public MessageSetReadRequest(String messageKey, String subUserAccount) {
        // Both values are stored unchecked. Because Gson omits null fields by default, a null
        // argument leaves that key out of the serialized request.
        this.messageKey = messageKey;
        this.subUserAccount = subUserAccount;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String getSubUserAccount() {
        return subUserAccount;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setSubUserAccount(String subUserAccount) {
        this.subUserAccount = subUserAccount;
    }

}
