/*
 * Signs a user in through Weibo and then with the app's own server. login builds the SSO handler
 * and starts authorization. The hosting Activity must pass its results to loginActivityResult so
 * the SDK can deliver them to AuthListener. On a valid token, AuthListener stores it and calls
 * wbLogin, which posts the Weibo uid to the server and then either opens phone binding or saves
 * the user. loginOut revokes the token and clears the stored copy when the server confirms.
 */
package com.solvarex.tdx.ui.login.weibo;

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
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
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

public class WBLogin implements ThirdLogin {

	/**
	 * Set by AuthListener.onComplete; loginOut only acts when it is non-null and still valid.
	 */
	Oauth2AccessToken mAccessToken;
	SsoHandler mSsoHandler;
	AuthInfo mAuthInfo;
	/**
	 * Weibo uid of the authorized user, sent to the server as the third-party key.
	 */
	String openKeyId;
	/**
	 * Set by login. LogOutRequestListener and the wbLogin callback read this outer field, so login
	 * must run before either of them.
	 */
	Context mContext;
	final String TAG = "WBLogin-->";
	@Override
	public void init(Context context) {

	}

	@Override
	public void login(Context context) {
		
		// A new AuthInfo and SsoHandler are built on every call, so each login attempt replaces
		// the handler that loginActivityResult forwards to.
		mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
				"http://sns.whalecloud.com/sina2/callback", "");
		
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		mSsoHandler = new SsoHandler((Activity)context, mAuthInfo);
		mContext = context;
		
		mSsoHandler.authorize(new AuthListener(context));
		LogUtils.e(TAG, "login");
	}
	
	@Override
	public void loginActivityResult(int requestCode, int resultCode, Intent data) {
		
		LogUtils.e(TAG, "loginActivityResult");
		// Before any login the handler is null and results are ignored.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void loginOut(Context context) {
		// Without a valid token there is nothing to revoke, so the call does nothing.
		if (null != mAccessToken && mAccessToken.isSessionValid()) {
			com.sina.weibo.sdk.c.LogoutAPI mLogoutAPI=new com.sina.weibo.sdk.c.LogoutAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
			mLogoutAPI.logout(new LogOutRequestListener());
		}
	}
	
	
	
	/**
	 * Receives the SSO outcome. Only onComplete continues the sign-in; cancel and exceptions are
	 * just logged.
	 */
	class AuthListener implements WeiboAuthListener {
		
		private Context mContext;
		
		public AuthListener(Context context) {
			mContext = context;
		}
		
		@Override
		public void onCancel() {
			LogUtils.e(TAG, "onCancel");
		}

		@Override
		public void onComplete(Bundle values) {
			LogUtils.e(TAG, "onComplete");
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// A Bundle without a usable token yields an invalid session and falls to the error
			// branch.
			if (mAccessToken.isSessionValid()) {
				// The token is persisted before the server call, so it stays stored whatever that
				// call returns.
				AccessTokenKeeper.writeAccessToken(mContext, mAccessToken); 
	            openKeyId = mAccessToken.getUid();
	            LogUtils.e("WbLogin==>", "openKeyId==>"+openKeyId);
	            wbLogin(mContext, openKeyId);
			} else {
				// Authorization failed: show the returned error code, if any
				String code = values.getString("code");
				String message = mContext.getResources().getString(R.string.weibosdk_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
			}
			
		}

		@Override
		public void onWeiboException(WeiboException e) {
			LogUtils.e(TAG, "onWeiboException");
		}
		
	}
	
	/**
	 * Clears the stored token only when the JSON reply has result equal to "true", ignoring case.
	 * Malformed JSON is printed and the token is kept.
	 */
	private 
	class LogOutRequestListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				try {
					JSONObject obj = new JSONObject(response);
					String value = obj.getString("result");

					if ("true".equalsIgnoreCase(value)) {
						AccessTokenKeeper.clear(mContext);
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException exception) {
			
		}
	}
	
	/**
	 * Builds the body by hand as {"requestMetaInfo":<meta>,"AppThirdPartLoginRequest":<request>},
	 * each part serialized by Gson, and POSTs it to Urls.REGISTER.
	 */
	private void wbLogin(final Context context, final String openKeyId) {
		Gson gson = new Gson();
		String appRequestJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		
		// The type value 3 is also passed to ActivityBindPhone as openIdType, so both must change
		// together.
		AppThirdPartLoginRequest third = new AppThirdPartLoginRequest(openKeyId, "3");
		
		String app = gson.toJson(third);
		String json = "{"+"\"requestMetaInfo\":"+appRequestJson+","
				+"\"AppThirdPartLoginRequest\":"+app+"}";
		
		LogUtils.e("wbLogin==>", json);
		RequestParams params = new RequestParams();
		try {
			StringEntity s = new StringEntity(json,
					"utf-8");
			params.setBodyEntity(s);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// xUtils takes the connection timeout in milliseconds: 100000 is 100 seconds.
		HttpUtils http = new HttpUtils(100000);
		http.send(HttpRequest.HttpMethod.POST, Urls.REGISTER, params, new RequestCallBackWithLoading<String>(context) {
			
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				super.onSuccess(result);
				try {
					LogUtils.e("WBresult==", result.result.toString());
					JSONObject obj = new JSONObject(result.result);
					// A missing key makes get throw JSONException, which is caught below, so
					// neither navigation nor a toast happens.
					Object reObj = obj.get("AppThirdPartLoginResponse");
					String third=reObj.toString();
					AppThirdPartLoginResponse response=new Gson().fromJson(third, AppThirdPartLoginResponse.class);
					// Either outcome finishes the calling Activity once the response is handled.
					if(null!=response){
						// FAIL: continue with phone binding
						if(response.getResult().equals("FAIL")){
							Bundle bundle=new Bundle();
							bundle.putString("openKeyId", openKeyId);
							bundle.putInt("openIdType",3);
							CommonUtils.openActivity((Activity)mContext, ActivityBindPhone.class,bundle);
						}else{
							LoginUtils.loginSucessAndSaveUserInfo(context, response);
						}
						((Activity)context).finish();	
					}else{
						// With no login response object, the reason from responseMetaInfo is shown
						// as a toast.
						Object reqObject = obj.get("responseMetaInfo");
						String errorInfo=reqObject.toString();
						ResponseMetaInfo errors=new Gson().fromJson(errorInfo, ResponseMetaInfo.class);
						ToastUtils.show(context,errors.getReason());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
}
