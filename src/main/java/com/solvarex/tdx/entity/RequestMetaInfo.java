package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

/**
 * 请求信息 </br> <br>
 * userName 用户名 </br> <br>
 * signCode 签名 </br> <br>
 * timeStamp 时间 </br> <br>
 * requestID 序列号 </br> <br>
 * callbackUrl 回调URL </br> <br>
 * responseDataType 返回结果类型 </br> <br>
 * appType 平台类型 </br> <br>
 * 
 */
public class RequestMetaInfo {
    /**
     * 用户名
     */
    @Expose
    private String userName;
    /**
     * 签名
     */
    @Expose
    private String signCode;
    /**
     * 时间
     */
    @Expose
    private String timeStamp;
    /**
     * 序列号
     */
    @Expose
    private String requestID;
    /**
     * 回调URL
     */
    @Expose
    private String callbackUrl;
    /**
     * 请求返回结果类型
     */
    @Expose
    private String responseDataType;
    /**
     * 请求的平台类型
     */
    @Expose
    private String appType;

    /**
     * initialisation function
     * @param userName
     * @param signCode
     * @param timeStamp
     * @param requestID
     * @param callbackUrl
     * @param responseDataType
     * @param appType
     */
    public RequestMetaInfo(String userName, String signCode,
            String timeStamp, String requestID, String callbackUrl,
            String responseDataType, String appType) {
        // All seven arguments are Strings, so the compiler cannot catch a swapped order. The order
        // is userName, signCode, timeStamp, requestID, callbackUrl, responseDataType, appType. The
        // field names double as the JSON keys, so renaming a field changes the payload.
        super();
        this.userName = userName;
        this.signCode = signCode;
        this.timeStamp = timeStamp;
        this.requestID = requestID;
        this.callbackUrl = callbackUrl;
        this.responseDataType = responseDataType;
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }

    /**
     * get the CallbackUrl
     * @return CallbackUrl
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * get the getRequestID
     * @return the getRequestID
     */
    public String getRequestID() {
        return requestID;
    }

    public String getResponseDataType() {
        return responseDataType;
    }

    /**
     * signCode holds the request signature and is returned as stored.
     */
    public String getSignCode() {
        return signCode;
    }

    /**
     * get the getTimeStamp
     * @return time
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setResponseDataType(String responseDataType) {
        this.responseDataType = responseDataType;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
