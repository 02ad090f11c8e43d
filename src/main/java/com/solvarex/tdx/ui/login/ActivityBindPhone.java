package com.solvarex.tdx.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.register.AppThirdPartLoginResponse;
import com.solvarex.tdx.entity.register.AppThirdPartRegisterRequest;
import com.solvarex.tdx.entity.register.AppThirdPartRegisterResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.utils.LoginUtils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录后绑定手机
 */
public class ActivityBindPhone extends BaseActivity implements View.OnClickListener {
	Activity mActivity = this;
	private HeaderView mHeaderView;
	private EditText userPhone;
	private EditText mesagePwd;
	private TextView messageForPwd;
	private Button bind;

	String openKeyId;	// 第三方openid
	/**
	 * Stays 0 when the extras do not carry it.
	 */
	int openIdType;		// 1 QQ，2 微信，3 微博

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		// Without extras, openKeyId stays null and openIdType stays 0, and both are still sent in
		// the bind request.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			openKeyId = extras.getString("openKeyId");
			openIdType = extras.getInt("openIdType");
		}
		initView();
	}

	private void initView() {
		mHeaderView = (HeaderView) findViewById(R.id.header);
		mHeaderView.setTitle("绑定手机");
		userPhone = (EditText) findViewById(R.id.userphone);
		mesagePwd = (EditText) findViewById(R.id.message_pwd);
		messageForPwd = (TextView) findViewById(R.id.text_pwd);
		bind = (Button) findViewById(R.id.btn_bind);

		messageForPwd.setOnClickListener(this);
		bind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_pwd:
			getPhoneVerifyPwd();
			break;
		case R.id.btn_bind:
			bindEvent();
			break;
		}
	}

	// 获取手机验证码
	private void getPhoneVerifyPwd() {
		String phone = userPhone.getText().toString().trim();
		if (CommonUtils.verifyPhone(phone)) {
			// verifyPhone has already restricted phone to 11 digits, so it can be appended to the
			// query unescaped.
			String url = Urls.VERIFICATION_CODE + "type=0&mobileNumber=" + phone;
			NetUtil.getMessagePwd(mActivity, url, messageForPwd);
		} else {
			ToastUtils.show(mActivity, getString(R.string.verify_phone));
		}
	}

	/**
	 * 绑定手机
	 */
	private void bindEvent() {
		String phone = userPhone.getText().toString().trim();
		String code = mesagePwd.getText().toString().trim();
		// Checks run in order, required fields first and then phone format. The request is sent
		// only if both pass.
		if (LoginUtils.isNull(phone, code)) {
			ToastUtils.show(mActivity, getString(R.string.fill_info));
			return;
		}
		if (!CommonUtils.verifyPhone(phone)) {
			ToastUtils.show(mActivity, getString(R.string.verify_phone));
			return;
		}
		AppThirdPartRegisterRequest request = new AppThirdPartRegisterRequest(phone, code, openKeyId,
				String.valueOf(openIdType));
		// The body wraps the meta info and the request under fixed keys. The response is read back
		// under the matching "AppThirdPartRegisterResponse" key.
		String json = "{\"requestMetaInfo\":" + getMetaInfo() + ",\"AppThirdPartRegisterRequest\":"
				+ gson.toJson(request) + "}";
		LogUtils.e("bindPhone==>", json);
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(json, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 100000 ms timeout.
		new HttpUtils(100000).send(HttpRequest.HttpMethod.POST, Urls.REGISTER, params,
				new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							// opt gives null when the key is absent. In that case the reason is
							// read from responseMetaInfo, and if that key is missing too, get
							// throws and the exception is caught below.
							Object reObj = obj.opt("AppThirdPartRegisterResponse");
							if (reObj == null) {
								String meta = obj.get("responseMetaInfo").toString();
								ResponseMetaInfo metaInfo = gson.fromJson(meta, ResponseMetaInfo.class);
								ToastUtils.show(mActivity, metaInfo.getReason());
								return;
							}
							AppThirdPartRegisterResponse response = gson.fromJson(reObj.toString(),
									AppThirdPartRegisterResponse.class);
							if (StringUtils.isEquals(response.getResult(), "SUCCESS")) {
								// 绑定成功，按第三方登录保存用户信息
								AppThirdPartLoginResponse loginResponse = gson.fromJson(reObj.toString(),
										AppThirdPartLoginResponse.class);
								LoginUtils.loginSucessAndSaveUserInfo(mActivity, loginResponse);
								// The screen closes only on SUCCESS. Any other result keeps it
								// open so the user can retry.
								finish();
							} else {
								ToastUtils.show(mActivity, response.getErrInfo());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
