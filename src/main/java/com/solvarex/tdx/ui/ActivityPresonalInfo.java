/*
 * Loads the logged-in user's profile from the server, shows it in read-only fields, and lets the
 * user switch to an edit mode, pick a province/city/district in a popup, validate the form and
 * submit it. The load path runs from onCreate through initView and getNetInfo to fillView. The
 * edit path runs from the edit icon through editEvent, initPopView and showCityPicker, and
 * submitting runs through submitEvent, sendQueset, updateInfo and toMineMenu. The fetch and submit
 * paths share the UserLoginResponse cached in TdxApp: each reads it, changes it and saves it back.
 * The city list written by the popup's OK button is read later by submitEvent.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoRequest;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.register.AppCompletePersonalInfoRequest;
import com.solvarex.tdx.entity.register.AppCompletePersonalInfoResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.CityPicker;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人信息
 * 
 */
public class ActivityPresonalInfo extends BaseActivity {
	TextView address;
	/**
	 * Picker result set only when the popup's OK button is pressed; it stays null until then, and
	 * submitEvent reads its entries 0, 1 and 2 as province, city and district.
	 */
	List<String> city;
	CityPicker cityPicker;
	/**
	 * Created lazily on the first showCityPicker call and reused on later calls; the popup's click
	 * handlers dismiss it, and those handlers can only be clicked once it is showing.
	 */
	PopupWindow popWindow;

	/**
	 * Holds this activity so the anonymous listeners and HTTP callbacks can pass it as a Context
	 * without qualifying the outer class.
	 */
	Activity mActivity;
	private View mMenuView;
	private View mView;

	private Button mBtnOK;
	private EditText userName, nickName, bindPhone, email, addressDetail,
			accountName;
	private ImageView back, edit, addressIcon;
	private TextView submit;

	public ActivityPresonalInfo() {
		mActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_presonal_info);
		initView();
		getNetInfo();
	}

	/**
	 * Returns without touching any view when user is null or when TdxApp.apiUserName equals the
	 * instance's getApiUsername(). mAppUserInfo is dereferenced directly, so it must be non-null.
	 * The address joins the non-empty province, city and district with no separator, so "P", empty
	 * and "D" give "PD".
	 */
	final void fillView(UserLoginResponse user,
			AppUserInfoResponse mAppUserInfo) {

		if (user == null
				|| StringUtils.isEquals(TdxApp.apiUserName, TdxApp
						.getInstance().getApiUsername())) {
			return;
		}

		accountName.setText(user.getUserName());
		bindPhone.setText(user.getContactMobile());

		userName.setText(mAppUserInfo.getContactPerson());
		nickName.setText(mAppUserInfo.getShortName());
		email.setText(mAppUserInfo.getEmail());

		String addre = "";
		if (!StringUtils.isEmpty(mAppUserInfo.getProvince())) {
			addre += mAppUserInfo.getProvince();
		}
		if (!StringUtils.isEmpty(mAppUserInfo.getCity())) {
			addre += mAppUserInfo.getCity();
		}
		if (!StringUtils.isEmpty(mAppUserInfo.getDistrict())) {
			addre += mAppUserInfo.getDistrict();
		}

		address.setText(addre);
		addressDetail.setText(mAppUserInfo.getStreet());
	}

	/**
	 * Builds the JSON body by string concatenation as
	 * {"requestMetaInfo":<meta>,"AppUserInfoRequest":<request as JSON>}. It then POSTs the body to
	 * Urls.DOMESTIC with a 90000 ms timeout and handles the reply in the callback.
	 */
	private void getNetInfo() {
		String name = TdxApp.getInstance().getLoginUsername();
		String metaInfo = getMetaInfo();
		AppUserInfoRequest appUserInfoRequest = new AppUserInfoRequest(name);
		String param = "{\"requestMetaInfo\":" + metaInfo
				+ ",\"AppUserInfoRequest\":" + gson.toJson(appUserInfoRequest)
				+ "}";
		Log.e("getNetInfoRequest==>", param);

		RequestParams paramMap = new RequestParams();

		try {
			paramMap.setBodyEntity(new StringEntity(param, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils httpUtils = new HttpUtils(90000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.DOMESTIC,
				paramMap, new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							Log.e("getNetInfoResult==>",
									responseInfo.result.toString());
							JSONObject result = new JSONObject(
									responseInfo.result);
							Object infoObject = result
									.get("AppUserInfoResponse");
							String responseBodyInfoResult = infoObject
									.toString();

							AppUserInfoResponse mAppUserInfo = gson
									.fromJson(responseBodyInfoResult,
											AppUserInfoResponse.class);
							// The server copy replaces the cached profile, but loginType,
							// loginWXUrl and nickName are carried over from the old cached copy
							// first. This keeps those values when the profile is replaced and
							// saved.
							if (mAppUserInfo != null) {
								UserLoginResponse user = TdxApp.getInstance()
										.getUserLoginResponse();
								AppUserInfoResponse oldAppUserInfo = user
										.getAppUserInfoResponse();
								if (oldAppUserInfo != null) {
									mAppUserInfo.setLoginType(oldAppUserInfo
											.getLoginType());
									mAppUserInfo.setLoginWXUrl(oldAppUserInfo
											.getLoginWXUrl());
									mAppUserInfo.setNickName(oldAppUserInfo
											.getNickName());
								}
								user.setAppUserInfoResponse(mAppUserInfo);
								TdxApp.getInstance().saveUserLoginResponse(user);
								fillView(user, mAppUserInfo);
							} else {
								// When the body cannot be mapped, the failure reason is read from
								// the responseMetaInfo object and shown as a toast.
								infoObject = result.get("responseMetaInfo");
								responseBodyInfoResult = infoObject.toString();
								ResponseMetaInfo responseMetaInfo = gson
										.fromJson(responseBodyInfoResult,
												ResponseMetaInfo.class);
								ToastUtils.show(mActivity,
										responseMetaInfo.getReason());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Inflates the city popup layout and stores it in mMenuView, which showCityPicker wraps in the
	 * PopupWindow. Tapping the backdrop view closes the popup. OK closes it, stores the picker's
	 * selection and shows the three names joined with no separator.
	 */
	private void initPopView() {
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 设置布局文件
		mMenuView = inflater.inflate(R.layout.popupwindow_city, null);
		mView = (View) mMenuView.findViewById(R.id.view);
		mView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// 确定按钮
		mBtnOK = (Button) mMenuView.findViewById(R.id.btn_sure);
		// 城市级联
		cityPicker = (CityPicker) mMenuView.findViewById(R.id.citypicker);

		// 确定
		mBtnOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
				city = cityPicker.getCitys();
				// Assumes getCitys() returns at least three entries, in the order province, city,
				// district.
				address.setText(city.get(0) + city.get(1) + city.get(2));
			}
		});

	}

	/**
	 * Binds the views and their click handlers. Going by the ids, et_pass holds the bound phone,
	 * et_short holds userName and et_contacts holds nickName.
	 */
	private void initView() {
		back = (ImageView) this.findViewById(R.id.left_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edit = (ImageView) this.findViewById(R.id.edit);
		edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editEvent();
			}
		});

		accountName = (EditText) this.findViewById(R.id.et_name);
		bindPhone = (EditText) this.findViewById(R.id.et_pass);

		userName = (EditText) this.findViewById(R.id.et_short);
		nickName = (EditText) this.findViewById(R.id.et_contacts);
		email = (EditText) this.findViewById(R.id.et_email);
		address = (TextView) this.findViewById(R.id.tv_city);
		addressDetail = (EditText) this.findViewById(R.id.et_address);
		submit = (TextView) this.findViewById(R.id.tv_ok);
		addressIcon = (ImageView) this.findViewById(R.id.address_icon);

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitEvent();
			}
		});

	}

	/**
	 * Uses the same envelope as getNetInfo, with an AppCompletePersonalInfoRequest, and POSTs it
	 * to Urls.REGISTER. Only a result equal to "SUCCESS" changes the cached user; any other result
	 * shows the server's errInfo. param1 is final so the callback can pass it to updateInfo.
	 */
	private void sendQueset(final AppCompletePersonalInfoRequest param1) {
		String metaInfo = getMetaInfo();
		String param = "{\"requestMetaInfo\":" + metaInfo
				+ ",\"AppCompletePersonalInfoRequest\":"
				+ gson.toJson(param1) + "}";
		Log.e("userInfoRequest==>", param);

		RequestParams paramMap = new RequestParams();

		try {
			paramMap.setBodyEntity(new StringEntity(param, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils httpUtils = new HttpUtils(90000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.REGISTER,
				paramMap, new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							Log.e("userInfoResult==>",
									responseInfo.result.toString());
							JSONObject result = new JSONObject(
									responseInfo.result);
							Object infoObject = result
									.get("AppCompletePersonalInfoResponse");
							String responseBodyInfoResult = infoObject
									.toString();

							AppCompletePersonalInfoResponse userBodyInfoResponse = gson
									.fromJson(responseBodyInfoResult,
											AppCompletePersonalInfoResponse.class);

							if (userBodyInfoResponse.getResult().equals(
									"SUCCESS")) {
								ToastUtils.show(mActivity,
										getString(R.string.fix_personal_detail));
								// Updates the cached user before toMineMenu calls finish, so the
								// saved profile already matches what was submitted.
								updateInfo(param1);
								toMineMenu();
							} else {
								ToastUtils.show(mActivity,
										userBodyInfoResponse.getErrInfo());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Makes the field editable by enabling focus for both key and touch, then requests focus.
	 * Since it is called in sequence, the last field passed ends up focused.
	 */
	private void setEdit(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	private void setFouseable() {
		setEdit(nickName);
		setEdit(email);
		setEdit(addressDetail);
		// The address text is not made focusable in touch mode; it is changed only through the
		// popup that editEvent attaches to its click.
		address.setFocusable(true);
	}

	/**
	 * Switches to edit mode: it hides the edit icon, shows the address icon and the submit button,
	 * builds the popup and makes a click on the address open the picker. accountName, bindPhone
	 * and userName are not passed to setEdit here.
	 */
	final void editEvent() {
		setFouseable();
		edit.setVisibility(View.GONE);
		addressIcon.setVisibility(View.VISIBLE);
		submit.setVisibility(View.VISIBLE);
		initPopView();
		address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showCityPicker(v);
			}
		});
	}

	final void showCityPicker(View pView) {
		// Hides the soft keyboard using the decor view's window token so it does not cover the
		// full-screen popup.
		View currentFocus = getWindow().peekDecorView();
		if (currentFocus != null) {
			((InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					currentFocus.getWindowToken(), 0);
		}
		if (popWindow == null) {
			// -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable. A
			// background drawable is set so that outside touches and Back can dismiss it.
			popWindow = new PopupWindow(mMenuView, -1, -1, true);
			popWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		popWindow.showAtLocation(pView, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Runs its checks in order, and the first check that fails shows a toast and stops. The checks
	 * are: all six fields non-empty, account format, email format, then the name rule on userName
	 * and then on nickName. A changed account name only shows a warning and the submit continues.
	 */
	final void submitEvent() {
		String accountNameStr = accountName.getText().toString().trim();
		String userNameStr = userName.getText().toString().trim();
		String nickNameStr = nickName.getText().toString().trim();
		String emailStr = email.getText().toString().trim();
		String addTitle = address.getText().toString().trim();
		String addressStr = addressDetail.getText().toString().trim();
		if (LoginUtils.isNull(accountNameStr, userNameStr, nickNameStr,
				emailStr, addTitle, addressStr)) {
			ToastUtils.show(mActivity, getString(R.string.fill_info));
			return;
		}
		if (!CommonUtils.verifyAccount(accountNameStr)) {
			ToastUtils.show(mActivity, getString(R.string.verify_account));
			return;
		}
		if (!CommonUtils.verifyEmail(emailStr)) {
			ToastUtils.show(mActivity, getString(R.string.verify_email));
			return;
		}
		if (!CommonUtils.verifyName(userNameStr)) {
			ToastUtils.show(mActivity, "请输入中、英文或数字1-20字符");
			return;
		}
		if (!CommonUtils.verifyName(nickNameStr)) {
			ToastUtils.show(mActivity, "请输入中、英文或数字1-20字符");
			return;
		}

		if (!StringUtils.isEquals(accountNameStr, TdxApp.getInstance()
				.getLoginUsername())) {
			ToastUtils.show(mActivity, getString(R.string.fix_account_name));
		}

		AppCompletePersonalInfoRequest param = new AppCompletePersonalInfoRequest();
		param.setOldUsername(TdxApp.getInstance().getLoginUsername());
		param.setUsername(accountNameStr);
		param.setMobileNumber(bindPhone.getText().toString().trim());
		param.setShortName(nickNameStr);
		param.setContactPerson(userNameStr);
		param.setEmail(emailStr);
		// With a picker selection, its three entries are sent. Otherwise the province, city and
		// district from the cached profile are sent, so an unchanged address is submitted with its
		// stored parts rather than the joined display text.
		if (city != null && city.size() >= 1) {
			param.setProvince(city.get(0));
			param.setCity(city.get(1));
			param.setDistrict(city.get(2));
		} else {
			UserLoginResponse user = TdxApp.getInstance().getUserLoginResponse();
			AppUserInfoResponse mAppUserInfo = user.getAppUserInfoResponse();
			param.setProvince(mAppUserInfo.getProvince());
			param.setCity(mAppUserInfo.getCity());
			param.setDistrict(mAppUserInfo.getDistrict());
		}
		param.setStreet(addressStr);
		sendQueset(param);
	}

	/**
	 * Opens ActivityLocationSelect and finishes this screen so that Back does not return to the
	 * form.
	 */
	final void toMineMenu() {
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class);
		finish();
	}

	/**
	 * Copies the submitted fields into the cached UserLoginResponse and its AppUserInfoResponse,
	 * then saves the whole object through TdxApp.
	 */
	final void updateInfo(AppCompletePersonalInfoRequest param) {
		UserLoginResponse user = TdxApp.getInstance().getUserLoginResponse();
		user.setUserName(param.getUsername());

		AppUserInfoResponse mAppUserInfo = user.getAppUserInfoResponse();
		mAppUserInfo.setContactUserName(param.getContactPerson());
		mAppUserInfo.setShortName(param.getShortName());
		mAppUserInfo.setEmail(param.getEmail());
		mAppUserInfo.setProvince(param.getProvince());
		mAppUserInfo.setCity(param.getCity());
		mAppUserInfo.setDistrict(param.getDistrict());
		mAppUserInfo.setStreet(param.getStreet());
		TdxApp.getInstance().saveUserLoginResponse(user);
	}

}
