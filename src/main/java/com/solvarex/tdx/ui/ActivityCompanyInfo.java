/*
 * Loads the logged-in account's company profile and shows it in a form. onCreate binds the views
 * with initView and then calls getNetInfo, which posts a JSON body to Urls.DOMESTIC. On success
 * the "AppUserInfoResponse" object is parsed, merged into the app-wide login response, saved, and
 * written into the fields by fillView. When that object parses to null, the server's reason from
 * "responseMetaInfo" is shown as a toast. The views must be bound before the asynchronous reply
 * arrives, so initView has to run before getNetInfo.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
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
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCompanyInfo extends BaseActivity {

	/**
	 * Used as the Context for the request callback and for toasts raised inside it.
	 */
	Activity mActivity = this;
	private HeaderView mHeaderView;
	
	private EditText accountName;//账户名称
	private EditText bindPhone;//绑定手机
	private EditText cpyShort;//公司简称
	private EditText contact;//联系人
	private EditText email;//电子邮件
	private EditText apyName;//公司名
	private TextView address;//城市
	private EditText addressDetail;//地址
	
	/**
	 * Writes the cached account name and phone, then the profile details from userInfo. userInfo
	 * is dereferenced without a null check, so callers must pass a non-null value.
	 */
	final void fillView(UserLoginResponse companyData, AppUserInfoResponse userInfo) {
		// Leaves the views untouched when there is no login data, or when TdxApp.apiUserName
		// equals TdxApp.getInstance().getApiUsername().
		if (companyData == null ||
				StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
			return;
		}
		
		accountName.setText(companyData.getUserName());//账户名称
		bindPhone.setText(companyData.getContactMobile());//绑定手机
		
		cpyShort.setText(userInfo.getShortName());//公司简称
		contact.setText(userInfo.getContactUserName());//联系人
		apyName.setText(userInfo.getCompanyName());//公司名
		email.setText(userInfo.getEmail());//电子邮件
		// Province, city and district are joined with no separator, for example "A" + "B" + "C"
		// gives "ABC". A null part is rendered as the text "null" by string concatenation.
		address.setText(userInfo.getProvince() + userInfo.getCity() + userInfo.getDistrict());//城市
		addressDetail.setText(userInfo.getStreet());//地址
	}
	
	/**
	 * 拼装数据，发送请求
	 */
	private void getNetInfo() {
		
		String username = TdxApp.getInstance().getLoginUsername();
		String header = getMetaInfo();
		AppUserInfoRequest appUserInfoRequest = new AppUserInfoRequest(username);
		// The meta info is inserted as raw text, so getMetaInfo must return valid JSON. The body
		// has the shape {"requestMetaInfo":…,"AppUserInfoRequest":…}.
		String body = "{\"requestMetaInfo\":" + header + ",\"AppUserInfoRequest\":" + gson.toJson(appUserInfoRequest) + "}";
		LogUtils.e("getNetInfo==>", body);
		
		RequestParams params = new RequestParams();
		try {
			// UTF-8 keeps non-ASCII text intact. If the encoding is rejected, the params carry no
			// body and the request is still sent.
			StringEntity entity = new StringEntity(body, "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// 90000 ms, that is 90 s, passed to the xUtils HttpUtils constructor as its timeout.
		HttpUtils httpUtils = new HttpUtils(90000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.DOMESTIC,
				params,
				new RequestCallBackWithLoading<String>(mActivity) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						LogUtils.e("getNetInfoResult==>", responseInfo.result.toString());
						
						try {
							JSONObject json_1 = new JSONObject(responseInfo.result);
							// JSONObject.get throws JSONException when the key is absent. The
							// catch below then swallows it, so neither the views nor a toast
							// change.
							String str = json_1.get("AppUserInfoResponse").toString();
							//数据解析
							AppUserInfoResponse userInfo = gson.fromJson(str, AppUserInfoResponse.class);
							
							if (userInfo != null) {
								// The fresh profile is stored on the cached login response and
								// persisted before the form is filled, so later reads of the saved
								// response see it.
								UserLoginResponse companyData = TdxApp.getInstance().getUserLoginResponse();
								companyData.setAppUserInfoResponse(userInfo);
								TdxApp.getInstance().saveUserLoginResponse(companyData);
								
								fillView(companyData, userInfo);
							} else {// 获取数据失败原因
								// Parses the same result text again to read the failure reason.
								JSONObject json_2 = new JSONObject(responseInfo.result);
								String str1 = json_2.get("responseMetaInfo").toString();
								ResponseMetaInfo reason = gson.fromJson(str1, ResponseMetaInfo.class);
								ToastUtils.show(mActivity, reason.getReason());
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}	
					}

	    });
	}

	/**
	 * Each field is bound to the layout id shown beside it. fillView writes into whatever view
	 * each field holds here.
	 */
	private void initView() {
		mHeaderView = (HeaderView)findViewById(R.id.header);
		mHeaderView.setTitle("资料详情");
		
		accountName = (EditText) findViewById(R.id.et_name);//账户名称
		bindPhone = (EditText) findViewById(R.id.et_pass);//绑定手机
		
		cpyShort = (EditText) findViewById(R.id.apy_short);//公司简称
		contact = (EditText) findViewById(R.id.et_short);//联系人
		email = (EditText) findViewById(R.id.et_contacts);//电子邮件
		apyName = (EditText) findViewById(R.id.et_email);//公司名
		address = (TextView) findViewById(R.id.tv_city);//城市
		addressDetail = (EditText) findViewById(R.id.et_address);//地址
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_info);
		
		initView();
		getNetInfo();
	}


}
