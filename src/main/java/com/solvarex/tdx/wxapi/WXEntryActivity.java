/*
 * Receives the result of a WeChat authorization request and turns it into a login with the app's
 * own server. onCreate and onNewIntent hand each incoming intent to the IWXAPI, which calls back
 * onReq or onResp. A successful onResp sends the authorization code to getToken. Its refresh token
 * goes to refreshToken, whose openid and access token go to wxLogin. Each HTTP step starts only
 * from the previous step's success callback, and HTTP failures and error replies end by finishing
 * the activity. The server's reply either opens phone binding or saves the logged-in user.
 */
package com.solvarex.tdx.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.register.AppThirdPartLoginRequest;
import com.solvarex.tdx.entity.register.AppThirdPartLoginResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.ActivityBindPhone;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Gives the anonymous HTTP callbacks a direct reference to this activity to use as the toast
     * context.
     */
    Activity mActivity = this;

    /**
     * Set in onCreate, and onNewIntent uses it without a null check, so it must be created before
     * any later intent arrives.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // Dispatching the launching intent here is what triggers onReq or onResp for the first
        // delivery.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent
        // instead of the one the activity started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 从微信获取accessToken
     */
    private void getToken(String url) {
        // Timeout of 60 * 1000 = 60000 ms.
        HttpUtils httpUtils = new HttpUtils(60 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    // Appending "" turns a null result into the text "null", which does not parse
                    // as an object and falls into the catch.
                    JSONObject jsonObject = new JSONObject(info.result + "");
                    // A non-empty errmsg is treated as an error reply and its text is shown.
                    // Otherwise only refresh_token is read from this reply, and the access token
                    // used later comes from refreshToken.
                    if (!StringUtils.isEmpty(jsonObject.optString("errmsg"))) {
                        ToastUtils.show(mActivity, jsonObject.optString("errmsg"));
                        finish();
                    } else {
                        String refresh_token = jsonObject.optString("refresh_token");
                        refreshToken(refresh_token);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so no further request is made and the
                    // activity is not finished here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finish();
            }

            @Override
            public void onDoInBackground(ResponseInfo<String> info) {

            }
        });
    }

    /**
     * 刷新拿到的accessToken
     */
    final void refreshToken(String refresh_token) {
        // The app id and the refresh token are concatenated straight onto the base URL as query
        // values.
        String url = Urls.WEIXIN_REFRESH_TOKEN
                + "YOUR_WX_APP_ID" + "&grant_type=refresh_token&refresh_token=" + refresh_token;
        HttpUtils httpUtils = new HttpUtils(60 * 1000);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jsonObject = new JSONObject(info.result + "");
                    String openId = jsonObject.optString("openid");
                    String access_token = jsonObject.optString("access_token");
                    // Success is decided by whether openid is present. With no openid, errmsg is
                    // shown as the error even if it is empty.
                    if (!StringUtils.isEmpty(openId)) {
                        // The access token is not sent to the server in wxLogin; it is only
                        // forwarded if phone binding is needed.
                        wxLogin(WXEntryActivity.this, openId, access_token);
                    } else {
                        ToastUtils.show(mActivity, jsonObject.optString("errmsg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finish();
            }

            @Override
            public void onDoInBackground(ResponseInfo<String> info) {

            }
        });
    }

    /**
     * 微信登录
     *
     * @param openKeyId 微信openid
     */
    final void wxLogin(final Context context, final String openKeyId, final String access_token) {
        // The body is assembled by hand as {"requestMetaInfo": meta, "AppThirdPartLoginRequest":
        // request}, with each part serialized by Gson.
        String requestInfo = new Gson().toJson(TdxApp.getInstance().getRequestMetaInfo());
        // The type value 2 used here matches the openIdType passed to ActivityBindPhone below.
        AppThirdPartLoginRequest appThirdPartLoginRequest = new AppThirdPartLoginRequest(openKeyId, "2");
        String json = "{\"requestMetaInfo\":" + requestInfo + ",\"AppThirdPartLoginRequest\":" + new Gson().toJson(appThirdPartLoginRequest) + "}";
        LogUtils.e("wxlogin==>", json);
        RequestParams params = new RequestParams();
        try {
            // If the encoding call throws, params keeps no body and the request is still sent.
            params.setBodyEntity(new StringEntity(json, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Timeout of 100000 ms, longer than the 60000 ms used for the WeChat calls.
        HttpUtils httpUtils = new HttpUtils(100000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.REGISTER, params, new RequestCallBackWithLoading<String>(context) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The base callback's success handling runs before the reply is parsed.
                super.onSuccess(responseInfo);
                try {
                    LogUtils.e("WXresult==", responseInfo.result.toString());
                    JSONObject jsonObject = new JSONObject(responseInfo.result + "");
                    // get throws JSONException when the key is missing, so a reply without
                    // AppThirdPartLoginResponse goes to the catch.
                    String reg = jsonObject.get("AppThirdPartLoginResponse").toString();
                    AppThirdPartLoginResponse loginResponse = new Gson().fromJson(reg,
                            AppThirdPartLoginResponse.class);
                    if (loginResponse != null) {
                        // Only the exact result "FAIL" leads to phone binding; any other result is
                        // treated as a successful login.
                        if (loginResponse.getResult().equals("FAIL")) {//需要绑定手机
                            Bundle bundle = new Bundle();
                            bundle.putString("openKeyId", openKeyId);
                            bundle.putInt("openIdType", 2);
                            bundle.putString("access_token", access_token);
                            // The bundle carries the openid, type 2 and access token so the
                            // binding screen can finish the login.
                            CommonUtils.openActivity(WXEntryActivity.this, ActivityBindPhone.class, bundle);
                            finish();
                        } else {
                            LoginUtils.loginSucessAndSaveUserInfo(context, loginResponse);//登录成功获取信息
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The base failure handling runs before the activity closes.
                super.onFailure(e, s);
                finish();
            }
        });
    }

    // 请求回调
    @Override
    public void onReq(BaseReq req) {
        // Requests sent from WeChat only show a toast and a log line; the activity is not finished
        // here.
        ToastUtils.show(mActivity, "onReq");
        LogUtils.e("WXEntry.onReq==>", "====================");
    }

    // 结果回调
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXEntry.onResp==>", "====================" + resp.errCode);
        // The cast assumes every response delivered here is an authorization response.
        String code = ((SendAuth.Resp) resp).code;

        // Denied, cancelled and any other code close the activity; only ERR_OK continues to the
        // token exchange.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 成功
                // 请求这个地址去拿到access_token与openid
                String url = Urls.WEIXIN_ACCESS_TOKEN
                        + "YOUR_WX_APP_ID"
                        + "&secret="
                        + "YOUR_WX_APP_SECRET" + "&code="
                        + code + "&grant_type=authorization_code";
                // The activity stays open here; a later step in the chain finishes it.
                getToken(url);
                break;
            default:
                finish();
                break;
        }
    }
}
