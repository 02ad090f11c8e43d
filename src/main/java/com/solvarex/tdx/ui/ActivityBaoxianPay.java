/*
 * Pays an insurance order from the account balance. onCreate reads the order id and total price
 * from the intent and shows them, then starts an asynchronous balance query. When the pay button
 * is pressed, the typed password is RSA-encrypted with a public key from the assets and
 * Base64-encoded. It is then posted with the order id as a JSON PayRequest. Result code "0" leads
 * to ActivityLocationSelect with the flag "toMoreMenu"; any other code shows the server's reason.
 * The back button and the system back key both reopen ActivityLocationSelect with the flag
 * "BaoxianDetailCallback" and close this screen.
 */
package com.solvarex.tdx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.solvarex.tdx.finals.Urls;
import com.alipay.sdk.pay.demo.PayResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.account.AccountInfoQueryRequest;
import com.solvarex.tdx.entity.account.AccountInfoQueryResponse;
import com.solvarex.tdx.entity.pay.PayInfo;
import com.solvarex.tdx.entity.pay.PayRequest;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.Base64Utils;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.RSAUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子钱包
 */

public class ActivityBaoxianPay extends BaseActivity {

	/**
	 * Plain payment password as typed; only the encrypted form from getpassword goes into the
	 * request.
	 */
	EditText mPay;
	/**
	 * Filled asynchronously by loadAccount with the available balance.
	 */
	TextView mTvAmount;
	private ImageView mBack;
	private TextView mOrderId;
	private TextView mTotalPay;
	private TextView totalPay;
	private TextView mPaySubmit;

	/**
	 * From the intent extra "orderId"; shown on screen and sent as the PayRequest order id.
	 */
	String orderId;
	Activity mActivity = this;
	/**
	 * Stays null until the balance query succeeds.
	 */
	AccountInfoQueryResponse mResponse;
	/**
	 * From the intent extra "totalPrice"; it must be a numeric string, because onCreate parses it
	 * with Double.parseDouble and a null or non-numeric value throws there.
	 */
	private String totalprice;
	private boolean afterPay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian_pay);
		mTvAmount = (TextView) findViewById(R.id.tv_amount);
	
		orderId = getIntent().getStringExtra("orderId");
		totalprice = getIntent().getStringExtra("totalPrice");
		mOrderId = (TextView) findViewById(R.id.order_id);
		mTotalPay = (TextView) findViewById(R.id.total_pay);
		totalPay = (TextView) findViewById(R.id.total_pay2);
		mPay = (EditText) findViewById(R.id.et_pay);
		// Only starts the request; the balance label is filled when the response arrives, after
		// onCreate has returned.
		loadAccount();

		initSettingPwd();

		mPaySubmit = (TextView) findViewById(R.id.pay_submit);
		mPaySubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check trims the text, and getpassword trims it the same way, so what is
				// checked is what gets encrypted.
				if (StringUtils.isEmpty(mPay.getText().toString().trim())) {
					ToastUtils.show(mActivity, "支付密码不能为空");
					return;
				}

				String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

				// Password field carries the RSA-encrypted, Base64-encoded text from getpassword,
				// which is null if encryption threw.
				PayInfo payInfo = new PayInfo("ACCOUNTPAY", null, null, null, getpassword());
				PayRequest payRequest = new PayRequest(orderId, "11111111111", payInfo);
				// The body is put together by hand as
				// {"requestMetaInfo":{...},"PayRequest":{...}}; both inner parts come from gson,
				// so each is a complete JSON object.
				String payRequestJson = "{" + "\"requestMetaInfo\":" + requestMetaInfo + ",\"PayRequest\":"
						+ gson.toJson(payRequest) + "}";

				LogUtils.e("保险订单支付请求：", payRequestJson);

				RequestParams params = new RequestParams();
				try {
					params.setBodyEntity(new StringEntity(payRequestJson, "utf-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				// The payment call waits up to 100 seconds, longer than the 60 seconds used for
				// the balance query.
				new HttpUtils(100 * 1000).send(HttpRequest.HttpMethod.POST,
						Urls.INSURE, params,
						new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								super.onSuccess(responseInfo);
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(responseInfo.result);
									Object responseMetaInfo = jsonObject.get("responseMetaInfo");
									ResponseMetaInfo info = gson.fromJson(responseMetaInfo.toString(), ResponseMetaInfo.class);
									// Only result code "0" counts as success. A JSONException, for
									// example from a missing "responseMetaInfo" key, is just
									// logged and leaves the screen unchanged.
									if (StringUtils.isEquals(info.getResultCode(), "0")) {				
										toMoreMenu();
									}else{
										ToastUtils.show(mActivity, info.getReason());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
			}
		});
		// These labels are set right away, before any network response, because both requests
		// above run asynchronously.
		mOrderId.setText(orderId);
		mTotalPay.setText(CommonUtils.round(Double.parseDouble(totalprice)));
		totalPay.setText(CommonUtils.round(Double.parseDouble(totalprice)));
		mBack = (ImageView) findViewById(R.id.back);	
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/**
	 * 获取RSA加密并Base64编码后的支付密码，失败时返回null
	 */
	final String getpassword() {
		// Trimmed so that stray spaces are not encrypted along with the password.
		String pay = mPay.getText().toString().trim();
		String encoded = null;
		InputStream stream;
		PublicKey publicKey;
		try {
			// The key file is read from the assets on every call.
			stream = getResources().getAssets().open("rsa_public_tdx_key.pem");
			publicKey = RSAUtils.loadPublicKey(stream);
			encoded = Base64Utils.encode(RSAUtils.encryptData(pay.getBytes(), publicKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encoded;
	}

	/**
	 * Opens ActivityLocationSelect with "BaoxianDetailCallback" set to true and then finishes this
	 * activity, so it is not left on the back stack.
	 */
	final void goBack() {
		Bundle b = new Bundle();
		b.putBoolean("BaoxianDetailCallback", true);
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, b);
		finish();
	}

	/**
	 * The "setting_pwd" view opens ActivityPayPwdSet, where the payment password is set.
	 */
	private void initSettingPwd() {
		setting_pwd = (TextView) findViewById(R.id.setting_pwd);
		setting_pwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.openActivity(mActivity, ActivityPayPwdSet.class);
			}
		});

	}

	/**
	 * Posts an empty AccountInfoQueryRequest, wrapped with the request meta info, to Urls.BASIC
	 * and shows the available amount formatted by CommonUtils.getDecimal.
	 */
	private void loadAccount() {
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

		AccountInfoQueryRequest accountRequest = new AccountInfoQueryRequest();
		String accountRequestJson = "{" + "\"requestMetaInfo\":" + requestMetaInfo + "," + "\"AccountInfoQueryRequest\":"
				+ gson.toJson(accountRequest) + "}";

		LogUtils.e("电子钱包请求：", accountRequestJson);

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(accountRequestJson, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST,
				Urls.BASIC, params,
				new RequestCallBackWithLoading<String>(mActivity) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							// get throws JSONException when the key is absent; that case is logged
							// and the balance label stays empty.
							Object mAccountInfoQueryResponse = jsonObject.get("AccountInfoQueryResponse");
							mResponse = gson.fromJson(mAccountInfoQueryResponse.toString(),
									AccountInfoQueryResponse.class);
							mTvAmount.setText("(可用余额" + CommonUtils.getDecimal(mResponse.getAvailableAmount()) + ")");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Bound by initSettingPwd.
	 */
	private TextView setting_pwd;

	/**
	 * Unlike goBack, this does not call finish, so the payment screen stays below the opened
	 * activity.
	 */
	final void toMoreMenu() {
		Bundle b = new Bundle();
		b.putBoolean("toMoreMenu", true);
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, b);
	}

	/**
	 * Message codes that mHandler switches on.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * SDK_PAY_FLAG messages carry a raw result string parsed by PayResult: status "9000" toasts
	 * success and calls toMoreMenu, "8000" toasts that the result is still being confirmed,
	 * anything else toasts failure. SDK_CHECK_FLAG only toasts msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.resultStatus;
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
					toMoreMenu();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	
	
	/**
	 * Replaces the default finish, so the back key takes the same route as the back image.
	 */
	@Override
	public void onBackPressed() {
		goBack();
	}
}
