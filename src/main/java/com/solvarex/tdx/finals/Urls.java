package com.solvarex.tdx.finals;

/**
 * 服务地址与默认API账号
 * 服务器地址取系统属性 tdx.server，未设置时为本机
 */
public class Urls {

    /**
     * Read once when the class loads. Setting tdx.server after that does not change any URL below.
     */
    public static final String SERVER = System.getProperty("tdx.server", "http://127.0.0.1:8380");

    // 机票、保险等业务接口
    public static final String DOMESTIC = SERVER + "/tops-openapi/service/flight/domestic";
    public static final String INTERNATIONAL = SERVER + "/tops-openapi/service/flight/international";
    public static final String BASIC = SERVER + "/tops-openapi/service/flight/basic";
    public static final String REGISTER = SERVER + "/tops-openapi/service/flight/register";
    public static final String INSURE = SERVER + "/tops-openapi/service/insure";

    // 登录、短信验证码、图片验证码
    public static final String ARMY_LOGIN = SERVER + "/tops-openapi/armyLogin";
    /**
     * These two end with ?, so query parameters are appended directly with no second ?.
     */
    public static final String VERIFICATION_CODE = SERVER + "/tops-openapi/mobileLogin/verificationCode?";
    public static final String IDENTIFYING_CODE = SERVER + "/tops-openapi/mobileLogin/identifyingCode?";

    // 图片服务(航空公司logo、公告附件)
    public static final String IMAGE_SERVICE = SERVER + "/tops-mediaserver/imageservice?mediaImageId=";

    // 邮轮页面
    public static final String CRUISE_LIST = SERVER + "/tops-front-purchaser-cruise/appCruise/listApp";
    public static final String CRUISE_LIST_ALL = SERVER + "/tops-front-purchaser-cruise/appCruise/listAllApp";

    // 酒店平台(请求为 CommomRequest: platformKey, customerKey, method, timestamp, signature)
    public static final String HOTEL = SERVER + "/tops-hotel/service";

    // 页面统计
    public static final String ANALYTICS = SERVER + "/prism_server/";

    // 微信授权
    public static final String WEIXIN_ACCESS_TOKEN = SERVER + "/sns/oauth2/access_token?appid=";
    /**
     * Like the access token URL, this ends with appid=, so the app id must come first in the
     * appended query.
     */
    public static final String WEIXIN_REFRESH_TOKEN = SERVER + "/sns/oauth2/refresh_token?appid=";

    /**
     * 默认(游客)API账号
     */
    public static final String apiUserName = "army_guest";
    public static final String loginName = "army_guest";
    public static final String apiSignCode = "7c4a8d09ca3762af61e59520943dc264";

    /**
     * 酒店平台的接入账号
     */
    public static final String hotelPlatformKey = "army";
    public static final String hotelCustomerKey = "army_hotel";
    public static final String hotelSignKey = "5f4dcc3b5aa765d61d8327deb882cf99";
}
