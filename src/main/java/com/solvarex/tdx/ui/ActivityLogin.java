/*
 * Runs a login screen with two modes: account and password, or phone and verification code. Two
 * tabs switch between them, moving a highlight bar and swapping the hints, input types and
 * remembered text of the shared fields. Pressing login saves the mode and account to preferences,
 * then follows one of two paths. The account path posts credentials, saves the response, then
 * loads the user info with a second request; the phone path gets everything from one request. Both
 * paths end in doAfaterLoginSucess, which registers a push alias, hands the user info back, and
 * finishes the screen.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoRequest;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.UserLoginRequest;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.alias.SetAliasRequest;
import com.solvarex.tdx.entity.alias.SetAliasResponse;
import com.solvarex.tdx.entity.register.AppMobileLoginRequest;
import com.solvarex.tdx.entity.register.AppMobileLoginResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.LoginPresent;
import com.solvarex.tdx.ui.login.pwd.ActivityForgetPwd;
import com.solvarex.tdx.ui.login.pwd.ActivityResetPwd;
import com.solvarex.tdx.ui.login.tencent.QQLogin;
import com.solvarex.tdx.ui.login.utils.CountDownTime;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.ui.login.utils.TagAliasCallbacks;
import com.solvarex.tdx.ui.login.weibo.WBLogin;
import com.solvarex.tdx.ui.login.weixin.WXLogin;
import com.solvarex.tdx.ui.youlun.ActivityYoulun;
import com.solvarex.tdx.util.AnimUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	登录界面
 */
public class ActivityLogin extends BaseActivity implements OnClickListener {

	Activity mActivity = this;
	private Button login, register;//登录，注册按钮
	View moveBg;//要移动的背景
	TextView login_common;// 普通登录
	TextView login_pwd;// 手机号登录
	TextView phone_pwd;//获取验证码

	private ImageView wxLogin, qqLogin, wbLogin;// 微信等登录按钮
	private HeaderView mHeaderView;

	private RadioButton mPersonalRadioButton, mGroupRadioButton;
	EditText userName, userPwd;
	TextView forget_pwd;// 忘记密码
	/**
	 * These hold the text typed in each mode, so switching tabs can restore what the other mode
	 * last held in the shared userName field.
	 */
	String phoneStr;
	String userNameStr;
	private DisplayMetrics dm;

	LoginPresent mPresent;
	/**
	 * Set by commLoginRequest on success; loadUserInfo writes into it afterwards, so that request
	 * must have filled it first.
	 */
	UserLoginResponse loginResponse;

	/**
	 * Start offset passed to the next bar animation; each tab handler resets it after animating
	 * (to 30dp for the account tab, to the bar width for the phone tab).
	 */
	int startLeft;
	CountDownTime mTime;

	/**
	 * Order matters: views are looked up before listeners are attached, and fillView runs last
	 * because it clicks the tabs and radio buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_login2);
		initView();
		initEvent();
		fillView();
	}

	private void initView() {
		mHeaderView = (HeaderView) findViewById(R.id.header);
		mHeaderView.setTitle("登录");
		moveBg = findViewById(R.id.move_bg);
		dm = CommonUtils.getScreenParams(mActivity);
		// Half of the screen width left after a 60dp margin; e.g. 1080px wide at density 3 gives
		// (1080 - 180) / 2 = 450px, also used as the bar width.
		startLeft = (dm.widthPixels - CommonUtils.dip2px(this, 60)) / 2;
		moveBg.getLayoutParams().width = (dm.widthPixels - CommonUtils.dip2px(this, 60)) / 2;
		moveBg.requestLayout();
		login_common = (TextView) findViewById(R.id.login_common);
		login_pwd = (TextView) findViewById(R.id.login_pwd);
		phone_pwd = (TextView) findViewById(R.id.phone_pwd2);
		userName = (EditText) findViewById(R.id.username);
		userPwd = (EditText) findViewById(R.id.password);
		forget_pwd = (TextView) findViewById(R.id.forgetPwd);
		login = (Button) findViewById(R.id.btn_login);
		register = (Button) findViewById(R.id.btn_register);
		qqLogin = (ImageView) findViewById(R.id.qqLongin);
		wxLogin = (ImageView) findViewById(R.id.wxLongin);
		wbLogin = (ImageView) findViewById(R.id.wbLongin);
		mPersonalRadioButton = (RadioButton) findViewById(R.id.personal);
		mGroupRadioButton = (RadioButton) findViewById(R.id.group);

		// The countdown drives the get-code label; the account tab cancels it when leaving phone
		// mode.
		mTime = new CountDownTime(phone_pwd, mActivity);
		mPresent = new LoginPresent(this);

	}

	private void initEvent() {
		login_common.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				login_common.setTextColor(getResources().getColor(R.color.login_theme));
				login_pwd.setTextColor(getResources().getColor(R.color.login_text));
				userName.setHint(getString(R.string.login_user_hint));
				userPwd.setHint(getString(R.string.login_pwd_hint));
				userName.setInputType(InputType.TYPE_CLASS_TEXT);
				// isCommonLogin still holds the old mode here, so the current text is saved into
				// the slot of the mode being left before the field is overwritten.
				if (isCommonLogin) {
					userNameStr = userName.getText().toString();
				} else {
					phoneStr = userName.getText().toString();
				}
				userName.setText(userNameStr);
				userName.setSelection(userName.length());

				// The password or code is cleared on every switch so a value from one mode is
				// never sent in the other.
				userPwd.setText("");
				userPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				isCommonLogin = true;
				showView(forget_pwd);
				goneView(phone_pwd);
				AnimUtil.move(moveBg, startLeft, moveBg.getWidth(), 0, 0);
				// Records where the bar now sits so the next switch animates from there.
				startLeft = CommonUtils.dip2px(mActivity, 30);
				// Stops any running countdown and resets the label, so the code button is fresh
				// when phone mode is reopened.
				mTime.cancel();
				phone_pwd.setText(getString(R.string.getVerify));
			}
		});
		login_pwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				login_pwd.setTextColor(getResources().getColor(R.color.login_theme));
				login_common.setTextColor(getResources().getColor(R.color.login_text));
				userName.setHint(getString(R.string.login_phone_hint));
				userPwd.setHint(getString(R.string.login_dynamic_hint));
				userName.setInputType(InputType.TYPE_CLASS_PHONE);
				if (isCommonLogin) {
					userNameStr = userName.getText().toString();
				} else {
					phoneStr = userName.getText().toString();
				}
				userName.setText(phoneStr);
				userName.setSelection(userName.length());
				userPwd.setText("");
				userPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
				showView(phone_pwd);
				goneView(forget_pwd);

				// Updated only after the old mode's text was saved above.
				isCommonLogin = false;
				AnimUtil.move(moveBg, startLeft, 0, 0, 0);
				startLeft = moveBg.getWidth();
			}
		});

		login.setOnClickListener(this);
		register.setOnClickListener(this);
		phone_pwd.setOnClickListener(this);
		forget_pwd.setOnClickListener(this);
		qqLogin.setOnClickListener(this);
		wxLogin.setOnClickListener(this);
		wbLogin.setOnClickListener(this);
		mPersonalRadioButton.setOnClickListener(this);
		mGroupRadioButton.setOnClickListener(this);
	}

	/**
	 * True selects account/password login, false selects phone/code login; loginEvent and both tab
	 * handlers branch on it.
	 */
	boolean isCommonLogin = true;

	/**
	 *  处理登录按钮
	 */
	private void loginEvent() {
		// Both values are trimmed; if the check rejects them a toast asks the user to fill in the
		// form and nothing is sent.
		String account = userName.getText().toString().trim();
		String password = userPwd.getText().toString().trim();
		if (LoginUtils.isNull(account, password)) {
			ToastUtils.show(mActivity, getString(R.string.fill_info));
		} else {
			if (isCommonLogin) {
				// The mode is stored under "isPhoneLogin" so fillView reopens the same tab next
				// time.
				PreferencesUtils.putBoolean(this, "isPhoneLogin", false);
					commLoginRequest(account, password);
			} else {
				PreferencesUtils.putBoolean(this, "isPhoneLogin", true);
					loginByPhonePwd(account, password);
			}
			// The account is saved as soon as a request is sent, whatever its outcome.
			PreferencesUtils.putString(this, "account", account);
		}

	}

	private void getDymaticPwd() {
		String phone = userName.getText().toString().trim();
		// A code is requested only for a number that passes verifyPhone; otherwise a toast is
		// shown.
		if (CommonUtils.verifyPhone(phone)) {
			getMessagePwd(phone);
		} else {
			ToastUtils.show(mActivity, getString(R.string.verify_phone));
		}
	}

	private void fillView() {
		// 判断登录类型
		Bundle extras = getIntent().getExtras();
		// An incoming "name" extra fills the field, but the delayed task below replaces it with
		// the stored account 300ms later.
		if (extras != null) {
			userName.setText(extras.getString("name"));
		}
		// Defaults to true, so the first launch opens phone mode. The tab handlers read
		// moveBg.getWidth(), which stays 0 until layout has run, and the delay lets that happen
		// first.
		if (PreferencesUtils.getBoolean(this, "isPhoneLogin", true)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					login_pwd.performClick();
					userName.setText(PreferencesUtils.getString(ActivityLogin.this, "account"));
					userName.setSelection(userName.length());
				}
			}, 300);

		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					login_common.performClick();
					userName.setText(PreferencesUtils.getString(ActivityLogin.this, "account"));
					userName.setSelection(userName.length());
				}
			}, 300);
		}
		// 判断身份
		if (PreferencesUtils.getBoolean(this, "isPersion", true)) {
			// performClick runs onClick, which writes the same "isPersion" value back.
			mPersonalRadioButton.performClick();
		} else {
			mGroupRadioButton.performClick();
		}
	}
	/**
	 * Handles every button registered in initEvent. Register closes this screen, forget-password
	 * does not, and each third-party icon gives the presenter a new login strategy.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal:
			PreferencesUtils.putBoolean(this, "isPersion", true);
			break;
		case R.id.group:
			PreferencesUtils.putBoolean(this, "isPersion", false);
			break;
		case R.id.btn_login:
			loginEvent();
			break;
		case R.id.btn_register:
			CommonUtils.openActivity(mActivity, ActivityRegister2.class);
			finish();
			break;
		case R.id.forgetPwd:
			CommonUtils.openActivity(mActivity, ActivityForgetPwd.class);
			break;
		case R.id.wxLongin:
			mPresent.setThirdLogin(new WXLogin());
			break;
		case R.id.qqLongin:
			mPresent.setThirdLogin(new QQLogin());
			break;
		case R.id.wbLongin:
			mPresent.setThirdLogin(new WBLogin());
			break;
		// 获取验证码
		case R.id.phone_pwd2:
			getDymaticPwd();
			break;
		default:

			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the presenter unfiltered.
		mPresent.loginActivityResult(requestCode, resultCode, data);

	}

	/**
	 *  登录成功后的处理
	 * 
	 * @param response
	 */
	final void doAfaterLoginSucess(AppUserInfoResponse response) {
		// The push alias is registered before the screen closes, using the username saved by the
		// login path.
		loadAlias();

		CommonUtils.closeSoftInput(mActivity);
		// When the screen was opened with "youlun" set to "login", the user info goes back as this
		// activity's result; otherwise it is posted on the EventBus for subscribers.
		if (!StringUtils.isEmpty(getIntentInfo("youlun")) && getIntentInfo("youlun").equals("login")) {
			Intent intent = new Intent(mActivity, ActivityYoulun.class);
			intent.putExtra("userInfo", response);
			setResult(Activity.RESULT_OK, intent);
		} else {
			EventBus.getDefault().post(response);
		}
		finish();
	}

	private void getMessagePwd(String phone) {
		// All parameters go in the query string; the POST has no body.
		String path = Urls.VERIFICATION_CODE + "type=1&appType=army&mobileNumber=" + phone;
		// 90-second timeout.
		HttpUtils http = new HttpUtils(90000);
		http.send(HttpMethod.POST, path, new RequestCallBack<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("getMessagePwd", responseInfo.result);
				try {
					JSONObject obj = new JSONObject(responseInfo.result);
					// Only a "FAIL" result shows the server's errInfo; any other parsable reply
					// starts the resend countdown, and unparsable JSON is only logged.
					if (obj.optString("result").equals("FAIL")) {
						ToastUtils.show(mActivity, obj.optString("errInfo"));
					} else {
						mTime.startCountDownTime();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtils.show(mActivity, "网络不给力");
			}

			@Override
			public void onDoInBackground(ResponseInfo<String> responseInfo) {
			}
		});
	}

	private void commLoginRequest(final String account, String password) {
			// The password is passed through encryptPayPwd before it is serialized. Unlike the
			// other requests here, this body is the bare request with no requestMetaInfo wrapper.
			UserLoginRequest request = new UserLoginRequest(account, "JSON", CommonUtils.encryptPayPwd(this, password));
			String json = gson.toJson(request);
			LogUtils.e("commLoginRequest=", account);
			RequestParams entity = new RequestParams();
			try {
				entity.setBodyEntity(new StringEntity(json, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpUtils http = new HttpUtils(100000);
			http.send(HttpMethod.POST, Urls.ARMY_LOGIN, entity, new RequestCallBackWithLoading<String>(mActivity) {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					super.onSuccess(responseInfo);
					// A failure is detected by the substring "errInfo" anywhere in the reply, not
					// by a parsed field.
					if (responseInfo.result.contains("errInfo")) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							String errInfo = obj.get("errInfo").toString();
							ToastUtils.show(mActivity, errInfo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}else{
						// On success the response is saved at once, then the user info is loaded
						// with the same account to finish the login.
						loginResponse = gson.fromJson(responseInfo.result, UserLoginResponse.class);
						if (loginResponse != null) {
							TdxApp.getInstance().saveUserLoginResponse(loginResponse);
							loadUserInfo(account);
						}
					}
				}
			});
	}

	final void loadUserInfo(String name) {
		String metaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppUserInfoRequest request = new AppUserInfoRequest(name);
		// Builds the envelope {"requestMetaInfo":…,"AppUserInfoRequest":…} by string
		// concatenation.
		String str = "{\"requestMetaInfo\":" + metaInfo + ",\"AppUserInfoRequest\":" + gson.toJson(request) + "}";
		LogUtils.e("loadUserInfo==>", str);
		RequestParams entity = new RequestParams();
		try {
			entity.setBodyEntity(new StringEntity(str, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils http = new HttpUtils(60000);
		String path = Urls.DOMESTIC;
		http.send(HttpMethod.POST, path, entity, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject obj = new JSONObject(responseInfo.result);
					// If the "AppUserInfoResponse" key is missing, get throws JSONException, which
					// is only logged, so login never completes and the screen stays open.
					String infoObj = obj.get("AppUserInfoResponse").toString();
					AppUserInfoResponse response = gson.fromJson(infoObj, AppUserInfoResponse.class);
					if (response != null) {
						// Attaches the user info to the saved login response and saves it again,
						// so the stored object holds both parts.
						loginResponse.setAppUserInfoResponse(response);
						TdxApp.getInstance().saveUserLoginResponse(loginResponse);
						doAfaterLoginSucess(response);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 *	加载极光推送别名
	 */
	private void loadAlias() {
		// Push is resumed if stopped, since the alias is set right after.
		if (JPushInterface.isPushStopped(getApplicationContext())) {
			JPushInterface.resumePush(getApplicationContext());
		}
		// The alias is the login username, registered locally with JPush and on the server, where
		// it fills both fields of SetAliasRequest.
		JPushInterface.setAlias(getApplicationContext(), TdxApp.getInstance().getLoginUsername(), new TagAliasCallbacks(this));
		String meta = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		SetAliasRequest request = new SetAliasRequest(TdxApp.getInstance().getLoginUsername(), TdxApp.getInstance().getLoginUsername());
		String body = "{\"requestMetaInfo\":" + meta + ",\"SetAliasRequest\":" + gson.toJson(request) + "}";
		LogUtils.e("loadAlias==>", body);
		NetUtil.infoFromInternet3(body, HttpMethod.POST, Urls.BASIC, mActivity, "SetAliasResponse",
				SetAliasResponse.class);
	}

	/**
	 *  手机号登录
	 * 
	 * @param phone
	 * @param password
	 */
	private void loginByPhonePwd(String phone, String password) {
		String meta = getMetaInfo();
		AppMobileLoginRequest request = new AppMobileLoginRequest(phone, password);
		// The request is wrapped under "ArmyMobileLoginRequest", and the reply is read back from
		// "ArmyMobileLoginResponse".
		String body = "{\"requestMetaInfo\":" + meta + ",\"ArmyMobileLoginRequest\":" + gson.toJson(request) + "}";
		LogUtils.e("loginByPhonePwd==>", phone);
		RequestParams entity = new RequestParams();
		try {
			entity.setBodyEntity(new StringEntity(body, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils http = new HttpUtils(100000);
		String path = Urls.REGISTER;
		http.send(HttpMethod.POST, path, entity, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject obj = new JSONObject(responseInfo.result);
					String infoObj = obj.get("ArmyMobileLoginResponse").toString();
					AppMobileLoginResponse response = gson.fromJson(infoObj, AppMobileLoginResponse.class);
					if (response != null) {
						// Only the exact string "SUCCESS" counts as a login; any other result
						// shows the server's errInfo.
						if (response.getResult().equals("SUCCESS")) {
							// 判断该账号是否需要重置密码
							if (StringUtils.isEquals(response.getToChangePassword(), "1")) {
								// A "1" flag opens the reset-password screen with the key and
								// contact number, but the login below still completes and this
								// screen finishes.
								Intent intent = new Intent(mActivity, ActivityResetPwd.class);
								intent.putExtra("key", response.getKey());
								intent.putExtra("phone", response.getContactMobile());
								startActivity(intent);
							}
							// LoginUtils turns the phone-login reply into a saved
							// UserLoginResponse, whose user info is then handed to the shared
							// success step.
							UserLoginResponse loginResponse = LoginUtils.loginSucessAndSaveUserInfo(mActivity, response);
							doAfaterLoginSucess(loginResponse.getAppUserInfoResponse());
						} else {
							ToastUtils.show(mActivity, response.getErrInfo());
						}
					} else {
						// When the nested response parses to null, the reason is taken from the
						// reply's responseMetaInfo instead.
						String respInfo = new JSONObject(responseInfo.result).get("responseMetaInfo").toString();
						ResponseMetaInfo metaInfo = gson.fromJson(respInfo, ResponseMetaInfo.class);
						ToastUtils.show(mActivity, metaInfo.getReason());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
