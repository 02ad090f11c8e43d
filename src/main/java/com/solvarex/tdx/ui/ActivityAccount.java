/*
 * Shows the account screen. onCreate binds the views, reveals the account-info block, wires five
 * rows to open other screens and the back icon to close this one, and then calls loadAccount once.
 * loadAccount posts a JSON query to the shared endpoint. On success it writes the formatted
 * available amount into mTvBalance, so the balance view must be bound before the request starts.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.account.AccountInfoQueryRequest;
import com.solvarex.tdx.entity.account.AccountInfoQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SplitMoney;
import com.solvarex.tdx.widget.AutoScaleTextView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAccount extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the activity itself so anonymous callbacks and CommonUtils calls can pass it as the
	 * context.
	 */
	private Activity mActivity = this;
	
	private RelativeLayout mLayoutShouzhi;
	private RelativeLayout mLayoutChongzhi;
	private RelativeLayout mLayoutTuikuan;
	private RelativeLayout mLayoutDongjie;
	private RelativeLayout layout_pwd;

	AutoScaleTextView mTvBalance;
	private View mAccountInfoStub;

	int[] mImage = { R.drawable.mingxi, R.drawable.xiaozhuyellow, R.drawable.tuikuianjilu, R.drawable.dongjie };

	/**
	 * The body is built by string concatenation, so the top-level keys "requestMetaInfo" and
	 * "AccountInfoQueryRequest" are fixed here. The query object is sent with no fields set.
	 */
	private void loadAccount() {
		String globa = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

		AccountInfoQueryRequest accountInfoQueryRequest = new AccountInfoQueryRequest();

		String body = "{\"requestMetaInfo\":" + globa + ",\"AccountInfoQueryRequest\":" + gson.toJson(accountInfoQueryRequest) + "}";
		LogUtils.e("电子钱包请求：", body);
		RequestParams params = new RequestParams();
		// If UTF-8 encoding fails, the stack trace is printed and the request is still sent
		// without a body entity.
		try {
			params.setBodyEntity(new StringEntity(body, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The 60000 argument is the connection timeout in milliseconds.
		HttpUtils http = new HttpUtils(60000);
		http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Calling super first lets RequestCallBackWithLoading do its own success handling
				// before the response is parsed.
				super.onSuccess(responseInfo);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// get throws JSONException when the key is absent. That error, like any other
					// JSON error here, is only printed, and the balance text stays as it was.
					String response = jsonObject.get("AccountInfoQueryResponse").toString();
					AccountInfoQueryResponse accountInfoQueryResponse = gson.fromJson(response, AccountInfoQueryResponse.class);
					// The raw available amount passes through CommonUtils.getDecimal and then
					// SplitMoney.getMoney with 4 before it is shown.
					mTvBalance.setText(SplitMoney.getMoney(CommonUtils.getDecimal(accountInfoQueryResponse.getAvailableAmount()), 4));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each row id opens its own screen. Ids not listed here do nothing; the back icon has its
		// own listener.
		switch (v.getId()) {
		case R.id.layout_shouzhi:
			CommonUtils.openActivity(mActivity, ActivityBills.class);
			break;

		case R.id.layout_chongzhi:
			CommonUtils.openActivity(mActivity, ActivityRecharge.class);
			break;
		case R.id.layout_tuikuan:
			CommonUtils.openActivity(mActivity, ActivityRefund.class);
			break;
		case R.id.layout_dongjie:
			CommonUtils.openActivity(mActivity, ActivityFreeze.class);
			break;
		case R.id.layout_pwd:
			CommonUtils.openActivity(mActivity, ActivityPayPwdUpdate.class);
			break;

		default:
			break;
		}
	}

	private ImageView mImgBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// The block is made visible in code, so on this screen the visibility given in the layout
		// does not matter.
		mAccountInfoStub = (View) findViewById(R.id.accountinfo_stub);
		mAccountInfoStub.setVisibility(View.VISIBLE);
		mTvBalance = (AutoScaleTextView) findViewById(R.id.price);
		mLayoutShouzhi = (RelativeLayout) findViewById(R.id.layout_shouzhi);
		mLayoutChongzhi = (RelativeLayout) findViewById(R.id.layout_chongzhi);
		mLayoutTuikuan = (RelativeLayout) findViewById(R.id.layout_tuikuan);
		mLayoutDongjie = (RelativeLayout) findViewById(R.id.layout_dongjie);
		layout_pwd = (RelativeLayout) findViewById(R.id.layout_pwd);

		mLayoutShouzhi.setOnClickListener(this);
		mLayoutChongzhi.setOnClickListener(this);
		mLayoutTuikuan.setOnClickListener(this);
		mLayoutDongjie.setOnClickListener(this);
		layout_pwd.setOnClickListener(this);

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Runs last, so mTvBalance is already bound when the response arrives.
		loadAccount();

	}
}
