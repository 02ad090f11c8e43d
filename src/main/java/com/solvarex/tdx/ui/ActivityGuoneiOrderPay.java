/*
 * Shows a payment screen for an order passed in through the intent, and lets the user pay either
 * from the in-app account balance with an encrypted password or through Alipay. onCreate reads the
 * order, fills the views, starts an account query that sets userMoney, and wires the two method
 * selectors, which set payWay and restyle the view through changePayWay. The submit button
 * branches on payWay: account payment posts an OrderPayRequest, while Alipay posts a
 * GetPayLinkRequest and hands the returned pay URL to pay, which runs the Alipay SDK on a worker
 * thread and reports back through mHandler. A successful payment on either path opens
 * ActivityLocationSelect through toMoreMenu, and back navigation opens it through goBack.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.alipay.sdk.app.PayTask;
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
import com.solvarex.tdx.entity.alipay.GetPayLinkRequest;
import com.solvarex.tdx.entity.alipay.GetPayLinkResponse;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.entity.orderpay.OrderPayRequest;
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

public class ActivityGuoneiOrderPay extends BaseActivity {

	String orderId;
	CreateOrderCommonResponse createOrderCommonResponse;
	private TextView mOrderId;
	private TextView mTotalPay;
	private TextView totalPay;
	private TextView mTotalAlipay;
	private ImageView mBack;
	private ImageView mSelectTdxPay;
	private ImageView mSelectAlipay;
	private ImageView mImgzhifu;
	private TextView mPaySubmit;
	Activity mActivity = this;
	String payWay = "";
	private TextView setting_pwd;
	EditText mPay;
	TextView mOrderMoney;
	/**
	 * Stays 0 until the loadAccount response arrives, so a balance check made before then fails
	 * for any positive order price.
	 */
	double userMoney;
	private boolean afterPay = false;
	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guonei_order_pay);

		// The caller must supply this extra, because the next line dereferences it and a missing
		// extra would throw a NullPointerException.
		createOrderCommonResponse = (CreateOrderCommonResponse) getIntent().getSerializableExtra("createOrderCommonResponse");
		orderId = createOrderCommonResponse.getOrderId();
		
		mOrderId = (TextView) findViewById(R.id.order_id);
		mTotalPay = (TextView) findViewById(R.id.total_pay);
		totalPay = (TextView) findViewById(R.id.total_pay2);
		mTotalAlipay = (TextView) findViewById(R.id.total_alipay);
		mOrderMoney = (TextView) findViewById(R.id.order_money);
		mPay = (EditText)findViewById(R.id.et_pay);
		mSelectTdxPay = (ImageView) findViewById(R.id.select_tdx_pay);
		mSelectAlipay = (ImageView) findViewById(R.id.select_alipy);
		mImgzhifu = (ImageView) findViewById(R.id.img_zhifu);
		// The account query is asynchronous, so userMoney and the balance label are filled in
		// later, after onCreate returns.
		initSettingPwd();
		loadAccount();
		// Alipay is preselected, so the password field starts out unfocusable until the user
		// switches to account payment.
		payWay = "alipay";
		changePayWay();
		mSelectTdxPay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				payWay = "tdx";
				changePayWay();
			}
		});
		mSelectAlipay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				payWay = "alipay";
				changePayWay();
			}
		});

		mPaySubmit = (TextView) findViewById(R.id.pay_submit);

		mPaySubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// payWay is set to "alipay" in onCreate, so this empty branch only fires if payWay
				// is cleared somewhere else.
				if (StringUtils.isEmpty(payWay)) {
					ToastUtils.show(mActivity, "请选择支付方式");
				} else if (StringUtils.isEquals(payWay, "tdx")) {
					// Compares the cached balance with the order's settle price; for example, a
					// balance of 50.0 against a price of 80.0 shows the insufficient-balance toast
					// and sends nothing.
					if (userMoney < createOrderCommonResponse.getOrderSettlePrice()) {
						ToastUtils.show(mActivity, "账户余额不足，无法支付");
					} else if (StringUtils.isEmpty(mPay.getText().toString().trim())) {
						ToastUtils.show(mActivity, "支付密码不能为空");

					} else {
						String headerInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
						OrderPayRequest orderPayRequest = getOrderPayRequest();
						// The body is built by joining two Gson outputs under the keys
						// requestMetaInfo and OrderPayRequest, so those key names must match what
						// the server expects.
						String request = "{\"requestMetaInfo\":" + headerInfo + ",\"OrderPayRequest\":" + gson.toJson(orderPayRequest) + "}";
						LogUtils.e("订单支付请求：", request);
						RequestParams params = new RequestParams();
						try {
							// If the encoding fails, the exception is only printed and the request
							// is still sent without a body.
							StringEntity e = new StringEntity(request, "utf-8");
							params.setBodyEntity(e);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						// Uses a timeout argument of 100000 here, while the Alipay and account
						// requests use 60000.
						HttpUtils httpUtils = new HttpUtils(100000);
						httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								super.onSuccess(responseInfo);

								try {
									// A malformed response is only printed, so the user sees no
									// message from this block.
									JSONObject json = new JSONObject(responseInfo.result);
									String result = json.get("responseMetaInfo").toString();
									ResponseMetaInfo responseMetaInfo = gson.fromJson(result, ResponseMetaInfo.class);
									// A result code of "0" means success; any other code shows the
									// server's reason text and keeps the user on this screen.
									if (StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
										ToastUtils.show(mActivity, "支付成功");
										toMoreMenu();
									} else {
										ToastUtils.show(mActivity, responseMetaInfo.getReason());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				} else if (StringUtils.isEquals(payWay, "alipay")) {

					String headerInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

					GetPayLinkRequest getPayLinkRequest = new GetPayLinkRequest();
					getPayLinkRequest.setOrderID(orderId);
					getPayLinkRequest.setExternalOrderID(createOrderCommonResponse.getExternalOrderId());
					// The operator is sent empty, and the mobile and Huijun flags are fixed to
					// true for every Alipay link request.
					getPayLinkRequest.setOperator("");
					getPayLinkRequest.setPayType("ALIPAY");
					getPayLinkRequest.setMobile(true);
					getPayLinkRequest.setHuijun(true);

					String request = "{\"requestMetaInfo\":" + headerInfo + ",\"GetPayLinkRequest\":" + gson.toJson(getPayLinkRequest) + "}";
					LogUtils.e("支付宝请求：", request);
					RequestParams params = new RequestParams();
					try {
						StringEntity e = new StringEntity(request, "utf-8");
						params.setBodyEntity(e);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					HttpUtils httpUtils = new HttpUtils(60000);
					httpUtils.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							super.onSuccess(responseInfo);

							LogUtils.e("CESHI", responseInfo.result);

							try {
								JSONObject json = new JSONObject(responseInfo.result);
								String result = json.get("responseMetaInfo").toString();
								ResponseMetaInfo responseMetaInfo = gson.fromJson(result, ResponseMetaInfo.class);
								if (StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
									// The GetPayLinkResponse object is read only after the meta
									// result has been checked as successful.
									result = json.get("GetPayLinkResponse").toString();
									GetPayLinkResponse getPayLinkResponse = gson.fromJson(result, GetPayLinkResponse.class);
									// A non-empty URL is handed to the Alipay SDK. An empty one
									// ends this screen and opens the order list instead, with no
									// payment step.
									if (!StringUtils.isEmpty(getPayLinkResponse.getPayUrl())) {
										pay(getPayLinkResponse.getPayUrl());
									} else {
										startActivity(new Intent(mActivity, ActivityGuoneiOrderList.class));
										finish();
									}
								} else {
									ToastUtils.show(mActivity, responseMetaInfo.getReason());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					});
				}
			}
		});

		mOrderId.setText(createOrderCommonResponse.getOrderId());
		// Both total labels use CommonUtils.round, but mTotalAlipay below uses the raw
		// Double.toString form, so the two can be formatted differently.
		mTotalPay.setText(CommonUtils.round(createOrderCommonResponse.getOrderSettlePrice()));
		totalPay.setText(CommonUtils.round(createOrderCommonResponse.getOrderSettlePrice()));
		mBack = (ImageView) findViewById(R.id.back);

		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBack();
			}
		});

		mTotalAlipay.setText(Double.toString(createOrderCommonResponse.getOrderSettlePrice()));
	}

	// ------------------------------alipay--------------------------------------
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Message codes sent to mHandler. pay posts SDK_PAY_FLAG carrying the SDK's result string.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Created during activity construction, so it is bound to that thread's looper, and the toasts
	 * and navigation in handleMessage run there rather than on the pay thread.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Only status 9000 leaves this screen through toMoreMenu; the pending and failure
				// branches just show a toast and stay here.
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
					toMoreMenu();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// Shows whatever object the message carries, concatenated as text.
				Toast.makeText(mActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Takes the pay string returned by the server, runs the blocking PayTask.pay call on a new
	 * thread, and posts its result string back as an SDK_PAY_FLAG message.
	 */
	public void pay(final String html) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mActivity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(html);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Keeps the password field editable and focused only in "tdx" mode. Any other value, including
	 * "alipay", disables it and marks Alipay as selected.
	 */
	final void changePayWay() {
		if (StringUtils.isEquals(payWay, "tdx")) {
			mSelectTdxPay.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
			mSelectAlipay.setImageResource(R.drawable.weixuanjuanjiaojuxing);
			mImgzhifu.setImageResource(R.drawable.mimagaoliang);
			mPay.setFocusable(true);
			mPay.setFocusableInTouchMode(true);
			mPay.requestFocus();
		} else {
			mPay.setFocusable(false);
			mPay.setFocusableInTouchMode(false);
			mPay.clearFocus();
			mSelectTdxPay.setImageResource(R.drawable.weixuanjuanjiaojuxing);
			mSelectAlipay.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
			mImgzhifu.setImageResource(R.drawable.mimaweishuru);
		}

	}

	/**
	 * Builds the account-payment request from the current order and the typed password, with the
	 * payment type fixed to ACCOUNTPAY and the operator and after-pay URL left empty.
	 */
	final OrderPayRequest getOrderPayRequest() {
		OrderPayRequest req = new OrderPayRequest();
		req.setOrderID(orderId);
		req.setExternalOrderID(createOrderCommonResponse.getExternalOrderId());
		req.setOperator("");
		req.setAfterPayUrl("");
		req.setPayType("ACCOUNTPAY");
		String pwd = mPay.getText().toString().trim();

		try {
			// The password is RSA-encrypted with the public key from the assets and then
			// Base64-encoded. If any step throws, the error is printed and the request is returned
			// without a password set.
			InputStream inPublic = getResources().getAssets().open("rsa_public_tdx_key.pem");
			PublicKey publicKey =RSAUtils.loadPublicKey(inPublic);
			// 加密数据
			byte[] encryptByte = RSAUtils.encryptData(pwd.getBytes(), publicKey);
			String afterencrypt = Base64Utils.encode(encryptByte);
			req.setPayPassword(afterencrypt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return req;
	}

	/**
	 * Opens the location-select screen with the GuoneiDetailCallback flag. This activity is not
	 * finished here.
	 */
	final void goBack() {
		Bundle bdl = new Bundle();
		bdl.putBoolean("GuoneiDetailCallback", true);
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bdl);
	}

	private void initSettingPwd() {
		setting_pwd = (TextView) findViewById(R.id.setting_pwd);
		setting_pwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonUtils.openActivity(mActivity, ActivityPayPwdSet.class);

			}
		});
	}

	/**
	 * Posts an empty AccountInfoQueryRequest to Urls.BASIC and reads AccountInfoQueryResponse
	 * straight from the reply, without checking responseMetaInfo the way the payment calls do.
	 */
	private void loadAccount() {

		String headerInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AccountInfoQueryRequest requestObj = new AccountInfoQueryRequest();
		String request = "{\"requestMetaInfo\":" + headerInfo + ",\"AccountInfoQueryRequest\":" + gson.toJson(requestObj) + "}";
		LogUtils.e("电子钱包请求：", request);
		RequestParams params = new RequestParams();
		try {
			StringEntity e = new StringEntity(request, "utf-8");
			params.setBodyEntity(e);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				super.onSuccess(arg0);
				try {
					JSONObject json = new JSONObject(arg0.result);
					String result = json.get("AccountInfoQueryResponse").toString();
					AccountInfoQueryResponse accountInfoQueryResponse = gson.fromJson(result, AccountInfoQueryResponse.class);
					// The available amount arrives as a string. It is parsed for the balance check
					// and formatted separately with getDecimal for the label.
					userMoney = Double.parseDouble(accountInfoQueryResponse.getAvailableAmount());
					mOrderMoney.setText("(可用余额" + CommonUtils.getDecimal(accountInfoQueryResponse.getAvailableAmount()) + ")");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	/**
	 * Opens the same target screen as goBack, but flags it with toMoreMenu so the two cases can be
	 * told apart there.
	 */
	final void toMoreMenu(){
		Bundle bdl = new Bundle();
		bdl.putBoolean("toMoreMenu", true);
		CommonUtils.openActivity(mActivity, ActivityLocationSelect.class,bdl);
	}

}
