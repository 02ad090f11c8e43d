/*
 * Sets up shared services when the app starts and gives global access to the saved login state.
 * onCreate records the instance for getInstance, configures the image loader, creates the
 * persistence wrapper, starts JPush and sets the analytics host. Before that, getInstance returns
 * null. Account getters prefer values from the saved login response and fall back to the static
 * defaults from Urls when those values are empty. getRequestMetaInfo and getHotelSignature build
 * MD5 signatures from these values and a caller's or current timestamp.
 */
package com.solvarex.tdx;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitix.ums.common.SPUtils;
import com.solvarex.tdx.entity.RequestMetaInfo;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.ui.ActivityBaoxianDetail;
import com.solvarex.tdx.ui.ActivityGlobal;
import com.solvarex.tdx.ui.ActivityGuojiOrderDetail;
import com.solvarex.tdx.ui.ActivityGuoneiOrderDetail;
import com.solvarex.tdx.ui.ActivityUserService;
import com.solvarex.tdx.ui.home.TabFragment;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderDetail;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TdxApp extends Application {

    /**
     * 默认的API用户名
     */
    public static final String apiUserName;
    /**
     * 默认的登录用户名
     */
    public static final String loginName;
    /**
     * api请求所用到的签名
     */
    public static final String apiSignCode;
    public static final boolean DEVELOPER_MODE = false;
    private static TdxApp mInstance;
    /**
     * Holds simple class names, not full names, of six activities and one fragment, so lookups
     * must compare against getSimpleName values.
     */
    public static final List<String> pageBlackList = new ArrayList<String>();
    static {
        apiUserName = Urls.apiUserName;
        loginName = Urls.loginName;
        apiSignCode = Urls.apiSignCode;

        pageBlackList.add(ActivityUserService.class.getSimpleName());
        pageBlackList.add(ActivityBaoxianDetail.class.getSimpleName());
        pageBlackList.add(ActivityHotelOrderDetail.class.getSimpleName());
        pageBlackList.add(ActivityGuojiOrderDetail.class.getSimpleName());
        pageBlackList.add(ActivityGuoneiOrderDetail.class.getSimpleName());
        pageBlackList.add(ActivityGlobal.class.getSimpleName());
        pageBlackList.add(TabFragment.class.getSimpleName());
    }

    private AppPersistenceAPI mAppPersistence;
    private RequestMetaInfo mRequestMetaInfo;
    private String mCommonRequest;

    public static TdxApp getInstance() {
        return mInstance;
    }

    /**
     * Uses a 50 MB disk cache with MD5-hashed file names and keeps one cached size per image in
     * memory. LIFO task order loads the most recently requested images first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .threadPriority(3)
            .denyCacheImageMultipleSizesInMemory()
            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
            .diskCacheSize(50 * 1024 * 1024)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();

        ImageLoader.getInstance().init(config);
    }

    private void initialize() {
        // This must run before any getter here, since each one reads through mAppPersistence and
        // would hit a null field if called earlier.
        mAppPersistence = new AppPersistenceAPI(this);

        JPushInterface.setDebugMode(DEVELOPER_MODE);// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
    }

    public void clearPersist() {
        mAppPersistence.clearPersist();
    }

    public String getApiUsername() {
        UserLoginResponse response = getUserLoginResponse();
        if (StringUtils.isEmpty(response.getApiUserName())) {
            return apiUserName;
        } else {
            return response.getApiUserName();
        }
    }

    public String getLoginUsername() {
        UserLoginResponse response = getUserLoginResponse();
        if (StringUtils.isEmpty(response.getUserName())) {
            return loginName;
        } else {
            return response.getUserName();
        }
    }

    public RequestMetaInfo getRequestMetaInfo() {
        UserLoginResponse response = getUserLoginResponse();
        // Starts with the static API user and sign code. Each is replaced by the saved response's
        // value only when that value is non-empty.
        String apiUsername = apiUserName, verifyCode = apiSignCode;

        if (!StringUtils.isEmpty(response.getApiUserName())) {
            apiUsername = response.getApiUserName();
        }
        if (!StringUtils.isEmpty(response.getApiSignCode())) {
            verifyCode = response.getApiSignCode();
        }
        if (response != null) {
            // Seconds since the epoch; one stamp string goes into clientInfo, the signed text and
            // the request info, so all three carry the same value.
            long timeStamp = System.currentTimeMillis() / 1000;
            String clientInfo = Long.toString(timeStamp) + "_bycapp_android";
            // Fixed markers surround the sign code, stamp and user name. For example, code c,
            // stamp 100 and user u give tzOpenapisignCodectimeStamp100userNameutzOpenapi, which is
            // then MD5-hashed.
            String preSign = "tzOpenapisignCode" + verifyCode + "timeStamp" + Long.toString(timeStamp)
                + "userName" + apiUsername + "tzOpenapi";
            String sign = CommonUtils.getMD5(preSign);
            mRequestMetaInfo = new RequestMetaInfo(apiUsername, sign, Long.toString(timeStamp), clientInfo, null, "JSON",
                "army");
        }
        return mRequestMetaInfo;
    }

    /**
     * 酒店平台请求的签名
     */
    public String getHotelSignature(String method, String timestamp) {
        // MD5 of the three hotel keys from Urls with the method and timestamp in a fixed order, so
        // the same method and timestamp give the same signature.
        return CommonUtils.getMD5(Urls.hotelPlatformKey + Urls.hotelCustomerKey + method + timestamp + Urls.hotelSignKey);
    }

    public UserLoginResponse getUserLoginResponse() {
        return mAppPersistence.getUserLoginResponse();
    }

    @TargetApi(9)
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for any code reached from the rest of onCreate.
        mInstance = TdxApp.this;
        initImageLoader(getApplicationContext());
        initialize();

        SPUtils.updateHost(TdxApp.this.getApplicationContext(), Urls.ANALYTICS);

    }

    public void saveUserLoginResponse(UserLoginResponse response) {
        // Stores and saves the response, so later getters read the new user names and sign code.
        mAppPersistence.setUserLoginResponse(response);
    }

}
