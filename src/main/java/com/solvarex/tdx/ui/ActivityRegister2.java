/*
 * Drives a mobile-number sign-up screen: on creation it loads an image captcha keyed by the device
 * id, lets the user request an SMS code for a valid phone number, and posts a register request
 * after local checks. The captcha loads on an AsyncTask that stores the expected text in imagePwd,
 * which registerEvent later compares with the user's entry. Replies arrive in onEventMainThread as
 * typed response objects. An SMS success starts a countdown on the send-code label, and a register
 * success saves the new user, sets the JPush alias and opens the location-select screen.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.register.AppMobileRegisterRequest;
import com.solvarex.tdx.entity.register.AppMobileRegisterResponse;
import com.solvarex.tdx.entity.send.AppSendVerificationCodeResponse;
import com.solvarex.tdx.ui.login.utils.CountDownTime;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.ui.login.utils.TagAliasCallbacks;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

/**
 * @category Register
 */
public class ActivityRegister2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Kept as a field so anonymous listeners and the AsyncTask can use the activity as a Context
	 * without qualifying this.
	 */
	Activity mActivity = this;
	private HeaderView mHeaderView;
	private EditText userPhone;
	private EditText imgPwd;
	private ImageView imgVerify;
	private EditText mesagePwd;
	private TextView messageForPwd;
	private EditText userPwd;
	private Button register;
	/**
	 * Expected captcha text from the most recent image; each reload replaces it, so an answer
	 * typed for an older image fails the check.
	 */
	String imagePwd;
	private ImageView imgToggle;
	private TextView protocol;
	/**
	 * registerEvent does nothing unless this is true.
	 */
	private boolean isAgree = true;
	private ImageView imgCipher;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		initView();
		// Runs after initView because getImagePwd clears imgPwd and the task later fills
		// imgVerify.
		getImagePwd();
	}

	private void initView() {
		mHeaderView = (HeaderView) findViewById(R.id.header);
		mHeaderView.setTitle("注册");
		mHeaderView.setOnLeftImagListener(new HeaderView.OnLeftImagListener() {
			public void onClick(View v) {
				// Opens login and finishes this screen, matching onBackPressed so both back paths
				// land in the same place.
				startActivity(new Intent(mActivity,ActivityLogin.class));
				finish();
			}
		});
		userPhone = (EditText) findViewById(R.id.userphone);
		imgPwd = (EditText) findViewById(R.id.rightPwd);
		imgVerify = (ImageView) findViewById(R.id.img_pwd);
		mesagePwd = (EditText) findViewById(R.id.message_pwd);
		messageForPwd = (TextView) findViewById(R.id.text_pwd);
		userPwd = (EditText) findViewById(R.id.userPwd);
		register = (Button) findViewById(R.id.register);
		imgToggle = (ImageView) findViewById(R.id.img_select);
		protocol = (TextView) findViewById(R.id.tv_xieyi);
		
		imgVerify.setOnClickListener(this);
		messageForPwd.setOnClickListener(this);
		imgToggle.setOnClickListener(this);
		register.setOnClickListener(this);
		protocol.setOnClickListener(this);
	}

	@Override
    public void onBackPressed() {
		super.onBackPressed();
		// Login is started after the default back handling, so leaving registration goes to the
		// login screen.
		startActivity(new Intent(mActivity,ActivityLogin.class));
		finish();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_pwd:
			getImagePwd();
			break;
		case R.id.text_pwd:
			getPhoneVerifyPwd();
			break;
		case R.id.register:
			registerEvent();
			break;
		case R.id.tv_xieyi:
			CommonUtils.openActivity(mActivity, ActivityXieyi.class);
			break;
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void getMessagePwd(String phone) {
		// The phone number is appended unencoded; getPhoneVerifyPwd calls this only after
		// CommonUtils.verifyPhone accepts it.
		String url = Urls.VERIFICATION_CODE + "type=0&mobileNumber="
				+ phone;
		// The label is passed along, and onEventMainThread starts its countdown only when the send
		// succeeds.
		NetUtil.getMessagePwd(mActivity, url, messageForPwd);
	}

	/**
	 * 注册
	 */
	private void registerEvent() {
		if(isAgree){
			String userphone = userPhone.getText().toString().trim();
			String imgpassword = imgPwd.getText().toString().trim();
			String messagepassword = mesagePwd.getText().toString().trim();
			String password = userPwd.getText().toString().trim();
			// Checks run in order: all four fields filled, then captcha, then password format. The
			// first failure shows a toast and returns, so no request is sent.
			if (LoginUtils.isNull(userphone, imgpassword, messagepassword,
					password)) {
				ToastUtils.show(mActivity, getString(R.string.fill_info));
				return;
			}
			// Case-insensitive, so "ab3x" matches a stored "AB3X". If the image has not loaded
			// yet, imagePwd is null and the comparison is false.
			if (!imgpassword.equalsIgnoreCase(imagePwd)) {
				ToastUtils.show(mActivity, getString(R.string.verify_img_pwd));
				return;
			}
			if (!CommonUtils.verifyPayPwd(password)) {
				ToastUtils.show(mActivity, R.string.pwd_register);
				return;
			}
			String mRequestMetaInfo =getMetaInfo();
			AppMobileRegisterRequest mRequestData = new AppMobileRegisterRequest(
					userphone, messagepassword, imgpassword,
					AppUtil.getDeviceId(this), password);
			String mRequestAppMobileRegisterRequest = gson.toJson(mRequestData);
			// The body is spliced by hand as
			// {"requestMetaInfo":{...},"AppMobileRegisterRequest":{...}}, so both pieces must
			// already be valid JSON.
			String json = "{\"requestMetaInfo\":" + mRequestMetaInfo
					+ ",\"AppMobileRegisterRequest\":"
					+ mRequestAppMobileRegisterRequest + "}";
			String urlAPp = Urls.REGISTER;
			// The response class named here is the type checked by the AppMobileRegisterResponse
			// branch of onEventMainThread.
			NetUtil.infoFromInternet(json, HttpRequest.HttpMethod.POST, urlAPp,
					mActivity, "AppMobileRegisterResponse",
					AppMobileRegisterResponse.class);
		}
	}

	// 获取手机验证码
	private void getPhoneVerifyPwd() {
		String phone = userPhone.getText().toString().trim();
		if (CommonUtils.verifyPhone(phone)) {
			getMessagePwd(phone);
		} else {
			ToastUtils.show(mActivity, getString(R.string.verify_phone));
		}
	}

	/**
	 * 加载图片验证码
	 */
	private void getImagePwd() {
		// The captcha is keyed by the same device id that is sent in the register request.
		String getImgPwdaddress = Urls.IDENTIFYING_CODE
				+ "key=" + AppUtil.getDeviceId(mActivity);
		LogUtils.e("url==>", getImgPwdaddress);
		// A new image makes any old answer useless, so the field is cleared first.
		imgPwd.setText("");
		
		new ImagePwdLoad().execute(getImgPwdaddress);
	}

	/**
	 * 分线程加载图片验证码
	 */
	public class ImagePwdLoad extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			// The expected text and the bitmap come from one downloaded string, so they always
			// belong to the same captcha.
			String imageString = LoginUtils.loadImag(params[0]);
			imagePwd = LoginUtils.getImgPwd(imageString);
			return LoginUtils.getBitmapByString(imageString);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			imgVerify.setImageBitmap(result);
		}
	}

	@Override
	public void onEventMainThread(Object event) {
		super.onEventMainThread(event);
		if (event instanceof AppSendVerificationCodeResponse) {
			// On SUCCESS the send-code label counts down; otherwise the raw result text is shown
			// as the error.
			if (StringUtils
					.isEquals(
							((AppSendVerificationCodeResponse) event).getResult(),
							"SUCCESS")) {
				new CountDownTime(messageForPwd, mActivity)
						.startCountDownTime();
			} else {
				ToastUtils.show(mActivity,
						((AppSendVerificationCodeResponse) event).getResult());
			}

		} else if (event instanceof AppMobileRegisterResponse) {
			AppMobileRegisterResponse response = (AppMobileRegisterResponse) event;
			LogUtils.e("response==>",
					response.getErrInfo() + "----" + response.getResult());
			// Only a result of exactly "SUCCESS" logs the user in; anything else shows errInfo.
			if (response.getResult().equals("SUCCESS")) {
				UserLoginResponse user = new UserLoginResponse();

				// The register reply is copied into a login response with a nested user-info
				// object, so the app stores the same shape a normal login produces.
				user.setApiSignCode(response.getApiSignCode());
				user.setApiUserName(response.getApiUserName());
				user.setContactMobile(response.getContactMobile());
				user.setUserKey(response.getUserKey());
				user.setContactUserName(response.getContactUserName());
				user.setUserName(response.getUserName());

				AppUserInfoResponse info = new AppUserInfoResponse();
				info.setContactUserName(response.getContactUserName());
				info.setCustomerProperty(response.getCustomerProperty());
				info.setCustomerType(response.getCustomerType());
				user.setAppUserInfoResponse(info);

				// Must come before setAlias, because the alias is read back through
				// TdxApp.getLoginUsername.
				TdxApp.getInstance().saveUserLoginResponse(user);
				// 改变JPush状态
				if (JPushInterface.isPushStopped(getApplicationContext())) {
					JPushInterface.resumePush(getApplicationContext());
				}
				// 设置JPush标记
				JPushInterface.setAlias(getApplicationContext(), TdxApp
						.getInstance().getLoginUsername(),
						new TagAliasCallbacks(mActivity));
				toMineMenu();
			} else {
				ToastUtils.show(mActivity, response.getErrInfo());
			}
		}
	}

	public void toMineMenu() {
		Bundle bundle = new Bundle();
		// The flag tells the location-select screen it was opened from registration.
		bundle.putBoolean("toMineMenu", true);
		CommonUtils.openActivity(this, ActivityLocationSelect.class, bundle);
		// Finishing removes registration from the back stack once the account exists.
		finish();
	}
}
