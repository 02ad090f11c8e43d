/*
 * Helpers shared by the login screens: an empty-string check, a plain-text HTTP GET, and parsing
 * of a JSON image payload into a Bitmap and its value field. Two overloads copy a server login
 * reply into a UserLoginResponse and store it through TdxApp. The third-party overload also
 * resumes JPush if it is stopped. It then sets the push alias to the stored login user name, with
 * TagAliasCallbacks handling the result.
 */
package com.solvarex.tdx.ui.login.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.android.api.JPushInterface;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.register.AppMobileLoginResponse;
import com.solvarex.tdx.entity.register.AppThirdPartLoginResponse;
import com.solvarex.tdx.util.Base64Utils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

	/**
	 * Returns true at the first argument StringUtils.isEmpty accepts; with no arguments the loop
	 * never runs and the result is false.
	 */
	public static boolean isNull(String... strs) {
		boolean mIsNull = false;

		for (int i = 0; i < strs.length; i++) {
			if (StringUtils.isEmpty(strs[i])) {
				mIsNull = true;
				break;
			}
		}
		return mIsNull;
	}

	/**
	 * Reads the whole response body line by line as text, appending '\n' after each line. On an
	 * IOException, including a malformed URL, it returns whatever was read so far, possibly "".
	 * The finally block disconnects the connection whenever one was opened.
	 */
	public static String loadImag(String imgURL) {
		HttpURLConnection con = null;
		String responseStr = "";
		try {
			URL url = new URL(imgURL);
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setRequestMethod("GET");
			con.connect();
			InputStream is = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String tempStr;
			while ((tempStr = reader.readLine()) != null) {
				responseStr += tempStr + '\n';
			}
			reader.close();
			LogUtils.e("doimg-->", responseStr.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != con) {
				con.disconnect();
			}
		}
		return responseStr;
	}

	/**
	 * Expects a JSON object whose imageStr field holds Base64 data. A JSON parse error returns
	 * null, and BitmapFactory also returns null for bytes it cannot decode.
	 */
	public static Bitmap getBitmapByString(String imgJson) {
		Bitmap bitmap = null;
		try {
			JSONObject jsonObject = new JSONObject(imgJson);
			String imgBase64 = jsonObject.optString("imageStr");
			byte[] decodeByte = Base64Utils.decode(imgBase64);
			bitmap = BitmapFactory.decodeByteArray(decodeByte, 0,
					decodeByte.length);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns the value field; the result is "" when the key is absent or the JSON cannot be
	 * parsed.
	 */
	public static String getImgPwd(String imgJson) {
		String imgPwd = "";
		try {
			JSONObject jsonObject = new JSONObject(imgJson);
			imgPwd = jsonObject.optString("value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imgPwd;
	}

	/**
	 * Copies the sign code, user names, mobile and user key into a new UserLoginResponse. It nests
	 * the contact name and customer fields in an AppUserInfoResponse, then saves the result
	 * through TdxApp. Unlike the third-party overload it makes no JPush calls.
	 */
	public static UserLoginResponse loginSucessAndSaveUserInfo(Context context,
			AppMobileLoginResponse mobileLoginResponse) {
		UserLoginResponse userLoginResponse = new UserLoginResponse();
		userLoginResponse.setApiSignCode(mobileLoginResponse.getApiSignCode());
		userLoginResponse.setApiUserName(mobileLoginResponse.getApiUserName());
		userLoginResponse.setContactMobile(mobileLoginResponse.getContactMobile());
		userLoginResponse.setUserKey(mobileLoginResponse.getUserKey());
		userLoginResponse.setContactUserName(mobileLoginResponse.getContactUserName());
		LogUtils.e("userNmae==>",mobileLoginResponse.getUserName());
		userLoginResponse.setUserName(mobileLoginResponse.getUserName());
		AppUserInfoResponse userInfoResponse = new AppUserInfoResponse();
		userInfoResponse.setContactUserName(mobileLoginResponse
				.getContactUserName());
		userInfoResponse.setCustomerProperty(mobileLoginResponse
				.getCustomerProperty());
		userInfoResponse.setCustomerType(mobileLoginResponse.getCustomerType());
		userLoginResponse.setAppUserInfoResponse(userInfoResponse);
		TdxApp.getInstance().saveUserLoginResponse(userLoginResponse);
		return userLoginResponse;
	}
	
	/**
	 * Performs the same copy and save as the mobile overload, for the third-party reply that
	 * QQLogin passes in.
	 */
	public static UserLoginResponse loginSucessAndSaveUserInfo(Context context,
			AppThirdPartLoginResponse mobileLoginResponse) {
		UserLoginResponse userLoginResponse = new UserLoginResponse();
		userLoginResponse.setApiSignCode(mobileLoginResponse.getApiSignCode());
		userLoginResponse.setApiUserName(mobileLoginResponse.getApiUserName());
		userLoginResponse.setContactMobile(mobileLoginResponse.getContactMobile());
		userLoginResponse.setUserKey(mobileLoginResponse.getUserKey());
		userLoginResponse.setContactUserName(mobileLoginResponse.getContactUserName());
		userLoginResponse.setUserName(mobileLoginResponse.getUserName());
		AppUserInfoResponse userInfoResponse = new AppUserInfoResponse();
		userInfoResponse.setContactUserName(mobileLoginResponse
				.getContactUserName());
		userInfoResponse.setCustomerProperty(mobileLoginResponse
				.getCustomerProperty());
		userInfoResponse.setCustomerType(mobileLoginResponse.getCustomerType());
		userLoginResponse.setAppUserInfoResponse(userInfoResponse);
		TdxApp.getInstance().saveUserLoginResponse(userLoginResponse);
		// The alias is set only after the save. It takes TdxApp's login user name rather than a
		// field of the reply.
		if (JPushInterface.isPushStopped(context.getApplicationContext())) {
			JPushInterface.resumePush(context.getApplicationContext());
		}
		JPushInterface.setAlias(context.getApplicationContext(),
				TdxApp.getInstance().getLoginUsername(),new TagAliasCallbacks(context));
		
		return userLoginResponse;
	}

}
