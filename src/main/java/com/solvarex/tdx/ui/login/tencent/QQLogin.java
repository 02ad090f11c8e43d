/*
 * Signs a user in through the Tencent SDK, then exchanges the returned openid with the app's own
 * server. login creates the SDK instance and its listener. The hosting activity must forward its
 * activity results to loginActivityResult so that listener is called. On completion the token is
 * applied to the SDK and qqLogin posts the openid. The server reply either opens phone binding or
 * saves the user.
 */
package com.solvarex.tdx.ui.login.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import com.solvarex.tdx.finals.Urls;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.register.AppThirdPartLoginRequest;
import com.solvarex.tdx.entity.register.AppThirdPartLoginResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.ActivityBindPhone;
import com.solvarex.tdx.ui.login.ThirdLogin;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin implements ThirdLogin {

	/**
	 * Created in login; initOpenidAndToken and loginOut dereference it, so login must run before
	 * either.
	 */
	Tencent mTencent;

	String openKeyId;
	
	/**
	 * Replaced on every login call; loginActivityResult hands results to whichever listener the
	 * most recent login installed.
	 */
	IUiListener mListener;
	
	public QQLogin() {}

	@Override
	public void init(Context context) {

	}

	/**
	 * Applies the token, expiry and openid only when all three are non-empty; getString throws on
	 * a missing key, and any exception is swallowed, leaving the SDK state unchanged.
	 */
	public void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void login(final Context context) {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		mListener = new IUiListener() {
			@Override
			public void onComplete(Object o) {
				JSONObject object = (JSONObject) o;
				initOpenidAndToken(object);
				// optString is used here, so a missing openid key gives an empty string rather
				// than an exception.
				openKeyId = object.optString("openid");
				LogUtils.e("login==>", openKeyId);
				qqLogin(context, openKeyId);
			}

			@Override
			public void onError(UiError arg0) {
				Toast.makeText(context, "onError", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				Toast.makeText(context, "onCancel", Toast.LENGTH_SHORT).show();
			}
		};
		// A still-valid session is logged out first, so both branches start a fresh authorization
		// with the same scope list.
		if (!mTencent.isSessionValid()) {
			mTencent.login((Activity) context,
			"get_simple_userinfo,add_topic", mListener);
		} else {
			LogUtils.e("login===>","mTencent.isSessionValid()");
			mTencent.logout(context);
			mTencent.login((Activity) context,
			"get_simple_userinfo,add_topic", mListener);
		}
	}

	@Override
	public void loginActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the SDK's activity result to mListener, the listener that carries the completion
		// on to qqLogin.
		Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
	}

	@Override
	public void loginOut(Context context) {
		mTencent.logout(context);
	}

	/**
	 * Builds the JSON body by hand, placing the serialized request meta info and an
	 * AppThirdPartLoginRequest for this openid with type "1" under fixed keys. It posts the body
	 * to Urls.REGISTER with a 100000 ms timeout.
	 */
	final void qqLogin(final Context context,final String openKeyId){
		Gson gson = new Gson();
		String requestMetaInfojson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppThirdPartLoginRequest request = new AppThirdPartLoginRequest(openKeyId, "1");
		String appLoginstr = gson.toJson(request);
		String postData = "{\"requestMetaInfo\":" + requestMetaInfojson + 
				",\"AppThirdPartLoginRequest\":" + appLoginstr + "}";
		LogUtils.e("qqLogin==>",postData);
		RequestParams params = new RequestParams();
		try {
			// If UTF-8 were unsupported the exception is only printed and the request is sent
			// without this body.
			params.setBodyEntity(new StringEntity(postData, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		new HttpUtils(100000).send(HttpRequest.HttpMethod.POST,
				Urls.REGISTER,
				params,
				new RequestCallBackWithLoading<String>(context) {

					@Override
					public void onDoInBackground(
							ResponseInfo<String> responseInfo) {
						super.onDoInBackground(responseInfo);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
						LogUtils.e("QQresult==", responseInfo.result.toString());
						// The reply must contain an AppThirdPartLoginResponse key; otherwise get
						// throws a JSONException, which is only printed.
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						String jsonAppMobileLoginResponse = jsonObject.get(
								"AppThirdPartLoginResponse").toString();
						Gson gson = new Gson();
						AppThirdPartLoginResponse mobileRegisterResponse = gson
								.fromJson(jsonAppMobileLoginResponse,
										AppThirdPartLoginResponse.class);

						// Both branches of this check end by finishing the calling activity, so
						// context must be an Activity here.
						if (null != mobileRegisterResponse) {
							// A FAIL result forwards the openid with openIdType 1 to
							// ActivityBindPhone.
							if (mobileRegisterResponse.getResult().equals("FAIL")) {		// 请绑定手机或者登录
								Bundle bundle = new Bundle();
								bundle.putString("openKeyId",openKeyId);
								bundle.putInt("openIdType",1);
								CommonUtils.openActivity((Activity)context,
										ActivityBindPhone.class, bundle);
							} else {				// 直接登录
								LoginUtils.loginSucessAndSaveUserInfo(context,mobileRegisterResponse);	
							}
							((Activity) context).finish();
						} else {
							// When Gson yields null, the reason is read from the reply's
							// responseMetaInfo object and shown as a toast.
							String jsonResponseMetaInfo = new JSONObject(
									responseInfo.result).get("responseMetaInfo")
									.toString();
							ResponseMetaInfo meteInfo = gson.fromJson(jsonResponseMetaInfo,
									ResponseMetaInfo.class);
							ToastUtils.show(context, meteInfo.getReason());
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				});
	
	}
}
